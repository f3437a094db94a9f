/*
 * A Dagger factory for WalletDatabaseRepositoryImpl. It holds one database provider, and each
 * get() resolves that provider and passes the result through newInstance to the constructor.
 */
package com.evsatro.sdk.documentwallet.impl.wallet.database;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WalletDatabaseRepositoryImpl_Factory implements Factory {
    private final Provider<DocumentWalletDatabase> databaseProvider;

    public WalletDatabaseRepositoryImpl_Factory(Provider<DocumentWalletDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static WalletDatabaseRepositoryImpl_Factory create(Provider<DocumentWalletDatabase> databaseProvider) {
        return new WalletDatabaseRepositoryImpl_Factory(databaseProvider);
    }

    /**
     * Builds the repository from a database already in hand. A null database is rejected by the
     * constructor's check.
     */
    public static WalletDatabaseRepositoryImpl newInstance(DocumentWalletDatabase database) {
        return new WalletDatabaseRepositoryImpl(database);
    }

    @Override
    public WalletDatabaseRepositoryImpl get() {
        return newInstance(databaseProvider.get());
    }
}
