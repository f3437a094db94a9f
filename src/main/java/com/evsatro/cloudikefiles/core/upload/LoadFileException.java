/*
 * An IOException that only wraps a cause, so IOException handlers catch load failures.
 */
package com.evsatro.cloudikefiles.core.upload;

import java.io.IOException;

public final class LoadFileException extends IOException {
    public LoadFileException(Throwable cause) {
        super(cause);
    }
}
