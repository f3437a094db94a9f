/*
 * IOException subtype built either from a message or by wrapping an underlying failure.
 */
package com.evsatro.sdk.files.internal.core.upload;

import java.io.IOException;

public final class LoadFileException extends IOException {
    public LoadFileException(String message) {
        super(message);
    }

    public LoadFileException(Throwable cause) {
        super(cause);
    }
}
