/*
 * Contract for the account blacklist: an observable of account items, plus Completable operations
 * that reload accounts, release resources, and enable or disable accounts by id, by account type
 * or all at once.
 */
package com.evsatro.cloudikecontacts.core.blacklist;

import com.evsatro.cloudikecontacts.core.data.dto.AccountItem;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface BlackList {
    Observable<List<AccountItem>> getAccountListObservable();

    Completable clearResources();

    Completable reload();

    Completable setAccountEnabled(String id, boolean enabled);

    Completable setAccountsEnabledByAccountType(boolean enabled, List<String> types);

    Completable setAllAccountsEnabled(boolean enabled);
}
