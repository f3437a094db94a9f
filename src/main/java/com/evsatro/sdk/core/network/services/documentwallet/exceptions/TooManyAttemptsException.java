/*
 * An IOException carrying an optional retry-after value. The no-argument constructor leaves it
 * null, so callers of getRetryAfter must check for null.
 */
package com.evsatro.sdk.core.network.services.documentwallet.exceptions;

import java.io.IOException;

public final class TooManyAttemptsException extends IOException {
    private final Long retryAfter;

    public final Long getRetryAfter() {
        return this.retryAfter;
    }

    public TooManyAttemptsException() {
        this.retryAfter = null;
    }

    public TooManyAttemptsException(long retryAfter) {
        // The primitive is boxed so that the field can hold null for the other constructor.
        this.retryAfter = Long.valueOf(retryAfter);
    }
}
