/*
 * Completable source that runs one enable or disable action, picked by kind, on a BlackListImpl or
 * BucketsImpl target with a boolean and an id or list argument. Each subscription passes its
 * emitter to the chosen static action.
 */
package com.evsatro.cloudikecontacts.core.blacklist;

import com.evsatro.sdk.photos.features.buckets.BucketsImpl;

import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class BlackListSubscriber implements CompletableOnSubscribe {
    public final int kind;
    public final boolean flag;
    public final Object argument;
    public final Object target;

    /**
     * Shortcut for kind 0, where the argument is the list of account types for
     * setAccountsEnabledByAccountTypeAction.
     */
    public BlackListSubscriber(final BlackListImpl target, final boolean flag, final List argument) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    /**
     * General form: kind 1 expects a BlackListImpl and a String id, kind 2 a BucketsImpl and a
     * String, and any other kind a BucketsImpl and a List.
     */
    public BlackListSubscriber(final Object target, final Object argument, final boolean flag, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        final int kind = this.kind;
        final boolean flag = this.flag;
        final Object argument = this.argument;
        final Object target = this.target;
        // Only kind 0 passes the flag before the argument; the other kinds pass the argument
        // first. A target or argument of the wrong class throws ClassCastException at
        // subscription.
        switch (kind) {
            case 0: {
                BlackListImpl.setAccountsEnabledByAccountTypeAction((BlackListImpl) target, flag, (List) argument, emitter);
                return;
            }
            case 1: {
                BlackListImpl.setAccountEnabledAction((BlackListImpl) target, (String) argument, flag, emitter);
                return;
            }
            case 2: {
                BucketsImpl.runSetBucketEnabled((BucketsImpl) target, (String) argument, flag, emitter);
                return;
            }
            default: {
                BucketsImpl.runSetBucketsEnabled((BucketsImpl) target, (List) argument, flag, emitter);
                return;
            }
        }
    }
}
