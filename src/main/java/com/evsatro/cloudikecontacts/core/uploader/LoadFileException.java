package com.evsatro.cloudikecontacts.core.uploader;

import P7.d_2;

import java.io.IOException;

/**
 * Subclass of IOException, so handlers that catch IOException also catch it.
 */
public final class LoadFileException extends IOException {
    public LoadFileException(String message) {
        super(message);
        d_2.l("message", message);
    }

    public LoadFileException(Throwable cause) {
        super(cause);
        d_2.l("cause", cause);
    }
}
