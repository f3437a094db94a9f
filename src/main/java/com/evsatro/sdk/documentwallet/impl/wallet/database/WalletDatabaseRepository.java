/*
 * Contract for wiping all stored wallet data in one suspend-style call.
 */
package com.evsatro.sdk.documentwallet.impl.wallet.database;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface WalletDatabaseRepository {
    Object deleteAllData(Continuation<? super Unit> continuation);
}
