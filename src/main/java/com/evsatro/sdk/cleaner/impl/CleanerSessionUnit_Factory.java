/*
 * Creates CleanerSessionUnit objects for Dagger's Factory. It pulls a LoggerWrapper from the held
 * provider and passes it to the constructor.
 */
package com.evsatro.sdk.cleaner.impl;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CleanerSessionUnit_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    public CleanerSessionUnit_Factory(Provider<LoggerWrapper> provider) {
        this.loggerProvider = provider;
    }

    public static CleanerSessionUnit_Factory create(Provider<LoggerWrapper> provider) {
        return new CleanerSessionUnit_Factory(provider);
    }

    public static CleanerSessionUnit newInstance(LoggerWrapper loggerWrapper) {
        return new CleanerSessionUnit(loggerWrapper);
    }

    @Override
    public CleanerSessionUnit get() {
        // Asks the provider again on every call, so each get returns a new session unit.
        return newInstance(this.loggerProvider.get());
    }
}
