/*
 * Checked IOException raised when session-dependent work runs before a session exists; its four
 * constructors pass the message and cause straight to IOException.
 */
package com.evsatro.sdk.core.session;

import java.io.IOException;

public final class SessionIsNotInitializedException extends IOException {

    public SessionIsNotInitializedException() {
    }

    public SessionIsNotInitializedException(String msg) {
        super(msg);
    }

    public SessionIsNotInitializedException(Throwable cause) {
        super(cause);
    }

    public SessionIsNotInitializedException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
