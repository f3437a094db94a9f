/*
 * Creates CleanerLauncherImpl objects for Dagger's Factory. It takes a LoggerWrapper from the held
 * provider and passes it to the constructor.
 */
package com.evsatro.sdk.cleaner.impl;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CleanerLauncherImpl_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    public CleanerLauncherImpl_Factory(Provider<LoggerWrapper> provider) {
        this.loggerProvider = provider;
    }

    public static CleanerLauncherImpl_Factory create(Provider<LoggerWrapper> provider) {
        return new CleanerLauncherImpl_Factory(provider);
    }

    public static CleanerLauncherImpl newInstance(LoggerWrapper loggerWrapper) {
        return new CleanerLauncherImpl(loggerWrapper);
    }

    @Override
    public CleanerLauncherImpl get() {
        // Asks the provider again on every call and builds a new launcher each time.
        return newInstance(this.loggerProvider.get());
    }
}
