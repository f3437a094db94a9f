/*
 * Supplies EvsatroLoggerInterceptor instances from a context provider. get() resolves the context
 * at call time and passes it to newInstance(), whose constructor also initializes Logger, so every
 * get() call repeats that initialization.
 */
package com.evsatro.sdk.core.impl.logger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EvsatroLoggerInterceptor_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public EvsatroLoggerInterceptor_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static EvsatroLoggerInterceptor_Factory create(Provider<Context> contextProvider) {
        return new EvsatroLoggerInterceptor_Factory(contextProvider);
    }

    public static EvsatroLoggerInterceptor newInstance(Context context) {
        return new EvsatroLoggerInterceptor(context);
    }

    @Override
    public EvsatroLoggerInterceptor get() {
        return newInstance(this.contextProvider.get());
    }
}
