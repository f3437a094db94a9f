/*
 * An IOException signalling a failed copy into a subfolder; it wraps a cause and rejects a null
 * message or cause.
 */
package com.evsatro.sdk.files.data.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class CopyToSubfolderException extends IOException {
    public CopyToSubfolderException(String str, Throwable th) {
        super(str, th);
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(th, "cause");
    }
}
