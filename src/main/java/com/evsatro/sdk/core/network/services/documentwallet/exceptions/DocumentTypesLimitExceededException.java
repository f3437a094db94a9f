package com.evsatro.sdk.core.network.services.documentwallet.exceptions;

import checks.Intrinsics;

import java.io.IOException;

public final class DocumentTypesLimitExceededException extends IOException {
    public DocumentTypesLimitExceededException() {
    }

    /**
     * The message must be non-null. The check follows super because that call must come first.
     */
    public DocumentTypesLimitExceededException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter("message", str);
    }
}
