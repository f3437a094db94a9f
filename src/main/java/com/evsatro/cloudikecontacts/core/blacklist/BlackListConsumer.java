/*
 * Rx Consumer that routes a received list into BlackListImpl by its kind field: kind 0 stores the
 * reloaded accounts, and any other kind publishes the list to observers.
 */
package com.evsatro.cloudikecontacts.core.blacklist;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class BlackListConsumer implements Consumer {
    public final int kind;
    public final BlackListImpl impl;

    public BlackListConsumer(final BlackListImpl impl, final int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final BlackListImpl blackListImpl = this.impl;
        // The cast runs before the switch, so a value that is not a List throws ClassCastException
        // for every kind.
        final List list = (List) o;
        switch (kind) {
            case 0: {
                BlackListImpl.saveReloadedAccounts(blackListImpl, list);
                return;
            }
            default: {
                BlackListImpl.publishAccountList(blackListImpl, list);
                return;
            }
        }
    }
}
