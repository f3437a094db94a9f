/*
 * Implements the wipe by clearing every table of the injected DocumentWalletDatabase. It completes
 * synchronously and returns Unit.
 */
package com.evsatro.sdk.documentwallet.impl.wallet.database;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope;
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Inject;

@DocumentWalletScope
public final class WalletDatabaseRepositoryImpl implements WalletDatabaseRepository {
    private final DocumentWalletDatabase database;

    @Inject
    public WalletDatabaseRepositoryImpl(DocumentWalletDatabase database) {
        // Rejects a null database at construction, so deleteAllData never meets one.
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    @Override
    public Object deleteAllData(Continuation<? super Unit> continuation) {
        // The continuation is never used. Returning Unit.INSTANCE directly signals completion
        // without suspending, so the clear runs on the caller's thread.
        database.clearAllTables();
        return Unit.INSTANCE;
    }
}
