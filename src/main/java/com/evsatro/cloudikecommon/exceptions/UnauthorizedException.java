/*
 * IOException for a rejected authorization, built either empty or with a message and cause.
 */
package com.evsatro.cloudikecommon.exceptions;

import java.io.IOException;

public final class UnauthorizedException extends IOException {
    public UnauthorizedException() {
        super();
    }

    public UnauthorizedException(String s, Throwable cause) {
        super(s, cause);
    }
}
