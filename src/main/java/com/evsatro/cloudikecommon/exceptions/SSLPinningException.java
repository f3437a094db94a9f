/*
 * SSLException for a failed pinning check; the cause constructor rejects null and then takes its
 * message from the cause's toString.
 */
package com.evsatro.cloudikecommon.exceptions;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.SSLException;

public final class SSLPinningException extends SSLException {
    public SSLPinningException() {
        super((String) null);
    }

    public SSLPinningException(SSLException cause) {
        super(checkCause(cause));
    }

    private static SSLException checkCause(SSLException cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        return cause;
    }
}
