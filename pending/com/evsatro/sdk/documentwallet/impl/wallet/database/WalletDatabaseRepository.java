package com.evsatro.sdk.documentwallet.impl.wallet.database;

import Pb.g_2;

import Sb.c_2;

public interface WalletDatabaseRepository {
    /**
     * Removes all stored wallet data and completes with no result of its own.
     */
    Object deleteAllData(c_2<? super g_2> continuation);
}
