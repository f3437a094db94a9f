/*
 * An IOException signalling a failed move into a subfolder; both its message and wrapped cause
 * must be non-null.
 */
package com.evsatro.sdk.files.data.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MoveToSubfolderException extends IOException {
    public MoveToSubfolderException(String str, Throwable th) {
        super(str, th);
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(th, "cause");
    }
}
