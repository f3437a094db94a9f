package com.evsatro.cloudikecontacts.core;

import nb.b_2;
import nb.d_2;

/**
 * Each subscription hands its emitter to ContactManager.logoutAndReset.
 */
public final class ContactSubscriber implements d_2 {
    @Override
    public final void subscribe(final b_2 emitter) {
        ContactManager.logoutAndReset(emitter);
    }
}
