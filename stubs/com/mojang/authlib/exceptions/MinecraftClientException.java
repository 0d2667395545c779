// Stands in for Mojang's authlib, which no registry here serves.
package com.mojang.authlib.exceptions;

import java.io.IOException;

public class MinecraftClientException extends RuntimeException {
    public MinecraftClientException(String message, Throwable cause) {
        super(message, cause);
    }

    // Only a server that could not be reached at all makes authentication unavailable.
    public Exception toAuthenticationException() {
        return getCause() instanceof IOException ? new AuthenticationUnavailableException(this) : new Exception(this);
    }
}
