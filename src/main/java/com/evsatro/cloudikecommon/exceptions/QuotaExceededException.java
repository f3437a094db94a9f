/*
 * IOException signalling an exceeded storage quota, built either empty or with a message and
 * cause.
 */
package com.evsatro.cloudikecommon.exceptions;

import java.io.IOException;

public final class QuotaExceededException extends IOException {
    public QuotaExceededException() {
        super();
    }

    public QuotaExceededException(String s, Throwable cause) {
        super(s, cause);
    }
}
