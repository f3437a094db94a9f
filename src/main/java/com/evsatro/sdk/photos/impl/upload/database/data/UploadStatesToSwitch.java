/*
 * Holds two final UploadState values, from and to, set once in the constructor with no setters,
 * and both must be non-null.
 */
package com.evsatro.sdk.photos.impl.upload.database.data;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.upload.data.UploadState;

public final class UploadStatesToSwitch {
    private final UploadState from;
    private final UploadState to;

    public UploadStatesToSwitch(UploadState from, UploadState to) {
        // A null from or to is rejected here, before either field is assigned.
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.from = from;
        this.to = to;
    }

    public final UploadState getFrom() {
        return this.from;
    }

    public final UploadState getTo() {
        return this.to;
    }
}
