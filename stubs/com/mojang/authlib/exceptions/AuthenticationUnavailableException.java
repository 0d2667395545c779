// Stands in for Mojang's authlib, which no registry here serves.
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends Exception {
    public AuthenticationUnavailableException(Throwable cause) {
        super(cause);
    }
}
