package com.evsatro.sdk.core.impl.network.services.upload.exceptions;

import P7.d_2;

import java.io.IOException;

/**
 * Unlike the cancellation exception, this has no no-argument constructor, so a message or a cause
 * is always given.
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
