package com.evsatro.sdk.documentwallet.impl.database.utils;

import ac.a_2;

/**
 * T is not tied to the type of block, so the result type the caller expects is not checked at
 * compile time.
 */
public interface TransactionRunner {
    <T> T runInTransaction(a_2 block);
}
