/*
 * IOException carrying either a cause or a message; each constructor rejects null, but only after
 * the superclass constructor has run.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class SaveFileException extends IOException {
    public SaveFileException(Throwable th) {
        super(th);
        Intrinsics.checkNotNullParameter(th, "cause");
    }

    public SaveFileException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
