/*
 * Completable source that passes each subscriber's emitter to ContactManager.logoutAndReset, so
 * every subscription runs that logout and reset.
 */
package com.evsatro.cloudikecontacts.core;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class ContactSubscriber implements CompletableOnSubscribe {
    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        ContactManager.logoutAndReset(emitter);
    }
}
