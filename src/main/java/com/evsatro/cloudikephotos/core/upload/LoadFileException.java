/*
 * IOException that wraps a cause; Throwable then sets the message to the cause's toString, or to
 * null for a null cause.
 */
package com.evsatro.cloudikephotos.core.upload;

import java.io.IOException;

public final class LoadFileException extends IOException {
    public LoadFileException(Throwable cause) {
        super(cause);
    }
}
