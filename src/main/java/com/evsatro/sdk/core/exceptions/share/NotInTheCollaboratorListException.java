/*
 * IOException whose getMessage returns exactly the message passed to the constructor, read from
 * its own field rather than from Throwable.
 */
package com.evsatro.sdk.core.exceptions.share;

import java.io.IOException;

public final class NotInTheCollaboratorListException extends IOException {
    private final String message;

    public NotInTheCollaboratorListException(String message) {
        super(message);
        this.message = message;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }
}
