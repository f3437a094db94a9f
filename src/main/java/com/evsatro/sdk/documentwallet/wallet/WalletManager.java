/*
 * Declares wallet lifecycle operations: create, authorize with a password, delete, and query
 * state. Only isWalletAuthorized is a plain synchronous call; the others are suspend-style.
 */
package com.evsatro.sdk.documentwallet.wallet;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface WalletManager {
    Object authorize(String password, Continuation<? super Unit> continuation);

    Object createWallet(String password, Continuation<? super Unit> continuation);

    Object deleteWallet(Continuation<? super Unit> continuation);

    boolean isWalletAuthorized();

    Object isWalletCreated(Continuation<? super Boolean> continuation);
}
