/*
 * Input/output failure type for a file load that was cancelled; it can carry no detail, a message
 * or a cause, and the last two constructors reject null.
 */
package com.evsatro.sdk.core.impl.network.services.upload.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class LoadFileCancellationException extends IOException {
    public LoadFileCancellationException() {
    }

    public LoadFileCancellationException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public LoadFileCancellationException(Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
