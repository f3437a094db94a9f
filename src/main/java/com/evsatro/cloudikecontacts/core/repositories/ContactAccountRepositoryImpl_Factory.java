/*
 * Builds ContactAccountRepositoryImpl instances for Dagger: each get() call pulls a Context and a
 * LoggerWrapper from the two stored providers and passes them to the constructor, so every call
 * yields a new repository.
 */
package com.evsatro.cloudikecontacts.core.repositories;

import android.content.Context;

import com.evsatro.cloudikecontacts.util.log.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContactAccountRepositoryImpl_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public ContactAccountRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<LoggerWrapper> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ContactAccountRepositoryImpl_Factory create(Provider<Context> contextProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ContactAccountRepositoryImpl_Factory(contextProvider, loggerProvider);
    }

    /**
     * Static path that skips the providers, for callers that already hold both dependencies.
     */
    public static ContactAccountRepositoryImpl newInstance(Context context, LoggerWrapper loggerWrapper) {
        return new ContactAccountRepositoryImpl(context, loggerWrapper);
    }

    @Override
    public ContactAccountRepositoryImpl get() {
        // Both providers are queried on every call, Context first, then LoggerWrapper; no instance
        // is kept here.
        return newInstance(this.contextProvider.get(), this.loggerProvider.get());
    }
}
