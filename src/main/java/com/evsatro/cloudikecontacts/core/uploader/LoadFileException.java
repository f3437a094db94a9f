/*
 * An IOException for file loading errors, built from either a message or a cause, each required to
 * be non-null.
 */
package com.evsatro.cloudikecontacts.core.uploader;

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
