/*
 * Builds OkHttp logging interceptors whose output goes to a handler supplied by the caller.
 * createNew wraps the handler in a LogMessageAdapter of kind 0, which calls logMessage for each
 * line, and logMessage delegates to the filtering lambda.
 */
package com.evsatro.cloudikecontacts.rest.interceptors;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

public final class HttpLoggingInterceptorFactory {
    public static final HttpLoggingInterceptorFactory INSTANCE = new HttpLoggingInterceptorFactory();

    public static void logMessage(String str, Function1<? super String, Unit> messageHandler) {
        createNew$lambda$0(messageHandler, str);
    }

    private HttpLoggingInterceptorFactory() {
    }

    private static final void createNew$lambda$0(Function1<? super String, Unit> messageHandler, String str) {
        Intrinsics.checkNotNullParameter(messageHandler, "$messageHandler");
        Intrinsics.checkNotNullExpressionValue(str, "message");
        // Lines carrying the auth header are transformed before they are handed on.
        messageHandler.invoke(StringsKt.contains(str, "Mountbit-Auth:", false) ? StringsKt.substringBefore(str, ":", str) : str);
    }

    public static okhttp3.logging.HttpLoggingInterceptor createNew(final Function1<? super String, Unit> messageHandler) {
        Intrinsics.checkNotNullParameter(messageHandler, "messageHandler");
        return new okhttp3.logging.HttpLoggingInterceptor(new LogMessageAdapter(0, messageHandler));
    }
}
