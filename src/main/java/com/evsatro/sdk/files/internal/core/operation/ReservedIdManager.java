/*
 * Declares the suspend contract for keeping a local store of reserved IDs topped up, through
 * either a conditional or a forced replenish, with count limits of 10 and 5 repeated on a
 * Companion holder so Kotlin-style access finds the same values.
 */
package com.evsatro.sdk.files.internal.core.operation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ReservedIdManager {
    int MAX_RESERVED_ID_COUNT = 10;
    int MIN_RESERVED_ID_COUNT = 5;
    // Qualified because this field shares its name with the nested class
    Companion Companion = ReservedIdManager.Companion.$$INSTANCE;

    Object replenishLocalStorageIfNeeded(Continuation<? super Unit> continuation);

    Object forceReplenishLocalStorage(Continuation<? super Unit> continuation);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        public static final int MAX_RESERVED_ID_COUNT = 10;
        public static final int MIN_RESERVED_ID_COUNT = 5;

        private Companion() {
        }
    }
}
