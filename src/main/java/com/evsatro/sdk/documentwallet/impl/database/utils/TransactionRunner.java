package com.evsatro.sdk.documentwallet.impl.database.utils;

import kotlin.jvm.functions.Function0;

/**
 * Runs block in one transaction and returns its result.
 */
public interface TransactionRunner {
    <T> T runInTransaction(Function0<? extends T> block);
}
