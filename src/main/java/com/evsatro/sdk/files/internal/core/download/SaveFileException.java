/*
 * Reports file-saving failures as a checked IOException, carrying either a message or an
 * underlying cause.
 */
package com.evsatro.sdk.files.internal.core.download;

import java.io.IOException;

public final class SaveFileException extends IOException {
    public SaveFileException(String message) {
        super(message);
    }

    public SaveFileException(Throwable cause) {
        super(cause);
    }
}
