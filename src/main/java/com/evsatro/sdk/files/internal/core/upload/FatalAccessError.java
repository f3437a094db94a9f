/*
 * IOException subtype built either from a message or by wrapping an underlying cause.
 */
package com.evsatro.sdk.files.internal.core.upload;

import java.io.IOException;

public final class FatalAccessError extends IOException {
    public FatalAccessError(String message) {
        super(message);
    }

    public FatalAccessError(Throwable cause) {
        super(cause);
    }
}
