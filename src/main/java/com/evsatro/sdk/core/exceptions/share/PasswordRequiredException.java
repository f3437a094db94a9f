/*
 * IOException signalling that a password is needed; getMessage returns the constructor's message
 * from its own field.
 */
package com.evsatro.sdk.core.exceptions.share;

import java.io.IOException;

public final class PasswordRequiredException extends IOException {
    private final String message;

    public PasswordRequiredException(String message) {
        super(message);
        this.message = message;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }
}
