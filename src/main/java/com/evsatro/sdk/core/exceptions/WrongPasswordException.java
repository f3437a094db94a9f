/*
 * IOException for a wrong password; the no-argument constructor leaves the message null.
 */
package com.evsatro.sdk.core.exceptions;

import java.io.IOException;

public final class WrongPasswordException extends IOException {
    public WrongPasswordException(String str) {
        super(str);
    }

    public WrongPasswordException() {
        super((String) null);
    }
}
