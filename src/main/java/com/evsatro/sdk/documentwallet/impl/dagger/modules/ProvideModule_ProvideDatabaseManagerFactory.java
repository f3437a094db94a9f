/*
 * Builds a DocumentWalletDatabase by passing an Android Context from its provider to
 * ProvideModule.provideDatabaseManager and rejecting a null result.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import android.content.Context;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideModule_ProvideDatabaseManagerFactory implements Factory {
    private final ProvideModule module;
    private final Provider<Context> contextProvider;

    public ProvideModule_ProvideDatabaseManagerFactory(ProvideModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ProvideModule_ProvideDatabaseManagerFactory create(ProvideModule module, Provider<Context> contextProvider) {
        return new ProvideModule_ProvideDatabaseManagerFactory(module, contextProvider);
    }

    /**
     * A null database from the module fails Preconditions.checkNotNull with a NullPointerException
     * instead of being returned.
     */
    public static DocumentWalletDatabase provideDatabaseManager(ProvideModule module, Context context) {
        DocumentWalletDatabase database = module.provideDatabaseManager(context);
        Preconditions.checkNotNull(database);
        return database;
    }

    /**
     * Fetches the Context and calls the module afresh each time, so whether the same database
     * object comes back is up to the module.
     */
    @Override
    public DocumentWalletDatabase get() {
        return provideDatabaseManager(this.module, this.contextProvider.get());
    }
}
