/*
 * Dagger Factory that builds EventManagerImpl from a LoggerWrapper obtained through an injected
 * Provider.
 */
package com.evsatro.sdk.photos.impl.events;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EventManagerImpl_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    public EventManagerImpl_Factory(Provider<LoggerWrapper> provider) {
        loggerProvider = provider;
    }

    public static EventManagerImpl_Factory create(Provider<LoggerWrapper> provider) {
        return new EventManagerImpl_Factory(provider);
    }

    public static EventManagerImpl newInstance(LoggerWrapper loggerWrapper) {
        return new EventManagerImpl(loggerWrapper);
    }

    @Override
    public EventManagerImpl get() {
        // Builds a fresh EventManagerImpl on every call, so whether one instance is shared is
        // decided outside this class.
        return newInstance(loggerProvider.get());
    }
}
