/*
 * Creates DataBaseRepositoryImpl instances for Dagger from a stored Context provider; each get()
 * builds a new repository, whose constructor also runs the database initialization.
 */
package com.evsatro.cloudikecontacts.core.repositories;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataBaseRepositoryImpl_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public DataBaseRepositoryImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DataBaseRepositoryImpl_Factory create(Provider<Context> provider) {
        return new DataBaseRepositoryImpl_Factory(provider);
    }

    public static DataBaseRepositoryImpl newInstance(Context context) {
        return new DataBaseRepositoryImpl(context);
    }

    @Override
    public DataBaseRepositoryImpl get() {
        // The Context is fetched from the provider on every call.
        return newInstance(this.contextProvider.get());
    }
}
