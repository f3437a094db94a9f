/*
 * An SSLException subtype with constructors for a message, a cause, or both. Kotlin parameter
 * checks reject a null message or cause, while the no-argument form passes a null message.
 */
package com.evsatro.sdk.core.network.exceptions;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.SSLException;

public final class SSLPinningException extends SSLException {
    public SSLPinningException() {
        // The cast selects the String constructor, since a bare null would be ambiguous.
        super((String) null);
    }

    public SSLPinningException(String str, javax.net.ssl.SSLException cause) {
        super(str, cause);
        Intrinsics.checkNotNullParameter(str, "msg");
        Intrinsics.checkNotNullParameter(cause, "cause");
    }

    public SSLPinningException(javax.net.ssl.SSLException cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }

    public SSLPinningException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "msg");
    }
}
