package com.evsatro.cloudikecontacts.rest.interceptors;

import P7.d_2;

import kotlin.jvm.functions.Function1;

import kotlin.text.b_2;

public final class HttpLoggingInterceptorFactory {
    public static final HttpLoggingInterceptorFactory INSTANCE = new HttpLoggingInterceptorFactory();

    /**
     * Entry point used by LogMessageAdapter with kind 0.
     */
    public static void logMessage(String str, Function1 messageHandler) {
        createNew$lambda$0(messageHandler, str);
    }

    private HttpLoggingInterceptorFactory() {
    }

    private static final void createNew$lambda$0(Function1 messageHandler, String str) {
        d_2.l("$messageHandler", messageHandler);
        d_2.k("message", str);
        // Lines carrying the auth header are transformed before they are handed on.
        messageHandler.invoke(b_2.j1(str, "Mountbit-Auth:") ? b_2.N1(str) : str);
    }

    /**
     * Builds a logging interceptor whose lines go through logMessage before reaching the handler.
     */
    public final okhttp3.logging.HttpLoggingInterceptor createNew(final Function1 messageHandler) {
        d_2.l("messageHandler", messageHandler);
        return new okhttp3.logging.HttpLoggingInterceptor(new LogMessageAdapter(0, messageHandler));
    }
}
