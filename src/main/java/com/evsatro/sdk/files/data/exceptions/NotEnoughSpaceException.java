/*
 * An IOException for a storage shortfall that carries the required and available sizes as longs,
 * so a handler can compare them or report the gap; only the message is null-checked.
 */
package com.evsatro.sdk.files.data.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class NotEnoughSpaceException extends IOException {
    private final long availableSize;
    private final long requiredSpace;

    public NotEnoughSpaceException(String str, long requiredSpace, long availableSize) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
        this.requiredSpace = requiredSpace;
        this.availableSize = availableSize;
    }

    public final long getAvailableSize() {
        return this.availableSize;
    }

    public final long getRequiredSpace() {
        return this.requiredSpace;
    }
}
