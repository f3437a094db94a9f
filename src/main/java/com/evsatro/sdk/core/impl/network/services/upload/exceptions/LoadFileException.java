/*
 * Input/output failure type for a file load that failed, built from either a non-null message or a
 * non-null cause.
 */
package com.evsatro.sdk.core.impl.network.services.upload.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class LoadFileException extends IOException {
    public LoadFileException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public LoadFileException(Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
