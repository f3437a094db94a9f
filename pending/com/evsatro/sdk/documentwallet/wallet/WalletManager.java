package com.evsatro.sdk.documentwallet.wallet;

import Pb.g_2;

import Sb.c_2;

public interface WalletManager {
    Object authorize(String password, c_2<? super g_2> continuation);

    Object createWallet(String password, c_2<? super g_2> continuation);

    Object deleteWallet(c_2<? super g_2> continuation);

    /**
     * Answers synchronously, unlike isWalletCreated, which takes a continuation.
     */
    boolean isWalletAuthorized();

    Object isWalletCreated(c_2<? super Boolean> continuation);
}
