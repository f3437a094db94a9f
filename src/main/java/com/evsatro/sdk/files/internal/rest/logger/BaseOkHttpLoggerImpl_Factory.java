/*
 * A dependency-injection factory creates a BaseOkHttpLoggerImpl from a LoggerWrapper that its
 * stored provider resolves on each get() call.
 */
package com.evsatro.sdk.files.internal.rest.logger;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseOkHttpLoggerImpl_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    public BaseOkHttpLoggerImpl_Factory(Provider<LoggerWrapper> provider) {
        this.loggerProvider = provider;
    }

    public static BaseOkHttpLoggerImpl_Factory create(Provider<LoggerWrapper> provider) {
        return new BaseOkHttpLoggerImpl_Factory(provider);
    }

    /**
     * Static entry that skips the provider, for callers that already hold a LoggerWrapper.
     */
    public static BaseOkHttpLoggerImpl newInstance(LoggerWrapper loggerWrapper) {
        return new BaseOkHttpLoggerImpl(loggerWrapper);
    }

    @Override
    public BaseOkHttpLoggerImpl get() {
        return newInstance(this.loggerProvider.get());
    }
}
