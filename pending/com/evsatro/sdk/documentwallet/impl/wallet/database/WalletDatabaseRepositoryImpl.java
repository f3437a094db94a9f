package com.evsatro.sdk.documentwallet.impl.wallet.database;

import P7.d_2;

import Pb.g_2;

import Sb.c_2;

import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope;
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Inject;

@DocumentWalletScope
public final class WalletDatabaseRepositoryImpl implements WalletDatabaseRepository {
    private final DocumentWalletDatabase database;

    @Inject
    public WalletDatabaseRepositoryImpl(DocumentWalletDatabase database) {
        d_2.l("database", database);
        this.database = database;
    }

    @Override
    public Object deleteAllData(c_2<? super g_2> continuation) {
        database.clearAllTables();
        return g_2.a;
    }
}
