// Stands in for Mojang's authlib.
package com.mojang.authlib.exceptions;

import java.io.IOException;

public class MinecraftClientException extends RuntimeException {
    public MinecraftClientException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Non-IO causes give a plain Exception here, unlike authlib.
     */
    public Exception toAuthenticationException() {
        return getCause() instanceof IOException ? new AuthenticationUnavailableException(this) : new Exception(this);
    }
}
