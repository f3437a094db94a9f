/*
 * A Dagger factory for CoroutineScopeManagerImpl, whose only dependency is a logger: get() pulls a
 * LoggerWrapper from the provider and builds a new instance on each call, while create() merely
 * wraps the provider.
 */
package com.evsatro.sdk.files.internal.core.coroutinescope;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoroutineScopeManagerImpl_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    public CoroutineScopeManagerImpl_Factory(Provider<LoggerWrapper> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public CoroutineScopeManagerImpl get() {
        return newInstance(this.loggerProvider.get());
    }

    public static CoroutineScopeManagerImpl_Factory create(Provider<LoggerWrapper> loggerProvider) {
        return new CoroutineScopeManagerImpl_Factory(loggerProvider);
    }

    /**
     * Lets a caller that already holds a LoggerWrapper build the manager without a provider.
     */
    public static CoroutineScopeManagerImpl newInstance(LoggerWrapper loggerWrapper) {
        return new CoroutineScopeManagerImpl(loggerWrapper);
    }
}
