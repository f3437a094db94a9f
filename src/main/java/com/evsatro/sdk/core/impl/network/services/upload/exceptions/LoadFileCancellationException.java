package com.evsatro.sdk.core.impl.network.services.upload.exceptions;

import P7.d_2;

import java.io.IOException;

/**
 * As an IOException subtype it can pass through code that declares only IOException.
 */
public final class LoadFileCancellationException extends IOException {
    /**
     * The only constructor that leaves both message and cause unset.
     */
    public LoadFileCancellationException() {
    }

    public LoadFileCancellationException(String message) {
        super(message);
        d_2.l("message", message);
    }

    public LoadFileCancellationException(Throwable cause) {
        super(cause);
        d_2.l("cause", cause);
    }
}
