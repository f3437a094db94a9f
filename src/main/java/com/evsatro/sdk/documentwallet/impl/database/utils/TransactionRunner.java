package com.evsatro.sdk.documentwallet.impl.database.utils;

import kotlin.jvm.functions.Function0;

/**
 * T is not tied to the type of block, so the result type the caller expects is not checked at
 * compile time.
 */
public interface TransactionRunner {
    <T> T runInTransaction(Function0 block);
}
