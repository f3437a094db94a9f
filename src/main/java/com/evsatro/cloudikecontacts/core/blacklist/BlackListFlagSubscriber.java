/*
 * Completable source carrying one boolean that enables or disables everything on a target. Kind 0
 * treats the target as a BlackListImpl and sets all accounts, while any other kind treats it as a
 * BucketsImpl and sets all buckets. Both paths receive the emitter.
 */
package com.evsatro.cloudikecontacts.core.blacklist;

import com.evsatro.sdk.photos.features.buckets.BucketsImpl;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class BlackListFlagSubscriber implements CompletableOnSubscribe {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BlackListFlagSubscriber(final int kind, final Object target, final boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        final int kind = this.kind;
        final boolean flag = this.flag;
        final Object target = this.target;
        // The target is cast per kind, so a target of the other class fails with
        // ClassCastException at subscription.
        switch (kind) {
            default: {
                BucketsImpl.runSetAllBucketsEnabled((BucketsImpl) target, flag, emitter);
                break;
            }
            case 0: {
                BlackListImpl.setAllAccountsEnabledAction((BlackListImpl) target, flag, emitter);
                break;
            }
        }
    }
}
