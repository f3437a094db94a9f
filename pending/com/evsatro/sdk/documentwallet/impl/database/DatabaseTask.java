/*
 * Wraps an a_2 value and an integer kind as a Callable, so that call later hands that value to one
 * of three static database routines. Kind 0 goes to DocumentWalletDatabase and kind 1 to
 * PhotoDatabase's throttled routine.
 */
package com.evsatro.sdk.documentwallet.impl.database;

import ac.a_2;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import java.util.concurrent.Callable;

public final class DatabaseTask implements Callable {
    public final int kind;
    public final a_2 holder;

    public DatabaseTask(a_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        a_2 holder = this.holder;
        // kind selects which database callback runs the held block
        switch (kind) {
            case 0:
                return DocumentWalletDatabase.runBlockInTransaction(holder);
            case 1:
                return PhotoDatabase.invokeThrottledBlock(holder);
            // Every kind other than 0 and 1, including negative values, ends up here.
            default:
                return PhotoDatabase.invokeBlock(holder);
        }
    }
}
