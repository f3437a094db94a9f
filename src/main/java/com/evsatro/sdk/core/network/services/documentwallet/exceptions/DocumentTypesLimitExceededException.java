/*
 * An IOException with an optional message. The one-argument constructor rejects null through a
 * Kotlin parameter check after super runs.
 */
package com.evsatro.sdk.core.network.services.documentwallet.exceptions;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class DocumentTypesLimitExceededException extends IOException {
    public DocumentTypesLimitExceededException() {
    }

    public DocumentTypesLimitExceededException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
