// Stands in for Mojang's authlib.
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends Exception {
    public AuthenticationUnavailableException(Throwable cause) {
        super(cause);
    }
}
