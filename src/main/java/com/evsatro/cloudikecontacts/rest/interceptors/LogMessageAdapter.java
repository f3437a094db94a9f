/*
 * Adapts OkHttp's logger callback to a Kotlin function handler, routing each line either through
 * HttpLoggingInterceptorFactory.logMessage or through
 * NetworkComponentProvider.logRedactingAuthHeader.
 */
package com.evsatro.cloudikecontacts.rest.interceptors;

import kotlin.jvm.functions.Function1;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;

public final class LogMessageAdapter implements okhttp3.logging.HttpLoggingInterceptor.Logger {

    /**
     * 0 routes to HttpLoggingInterceptorFactory, which is what createNew uses; any other value
     * routes to NetworkComponentProvider.
     */
    public final int kind;

    public final Function1 messageHandler;

    public LogMessageAdapter(int kind, Function1 messageHandler) {
        this.kind = kind;
        this.messageHandler = messageHandler;
    }

    @Override
    public final void log(String str) {
        // The kind selects which component formats the log line.
        switch (this.kind) {
            case 0:
                HttpLoggingInterceptorFactory.logMessage(str, this.messageHandler);
                break;
            default:
                NetworkComponentProvider.logRedactingAuthHeader(str, this.messageHandler);
                break;
        }
    }
}
