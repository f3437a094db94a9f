/*
 * Implements account storage by delegating each operation to the AccountDao of ContactDatabase's
 * personal database. The constructor calls initDataBase with the given Context before any DAO
 * access through this instance. Each method then fetches the DAO afresh through
 * ContactDatabase.Companion instead of holding a reference. saveAccounts is the only method that
 * transforms data, converting each AccountDto to an AccountEntity before the insert.
 */
package com.evsatro.cloudikecontacts.core.repositories;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import com.evsatro.cloudikecontacts.core.data.ContactDatabase;
import com.evsatro.cloudikecontacts.core.data.dao.AccountDao;
import com.evsatro.cloudikecontacts.core.data.entity.AccountEntity;
import com.evsatro.cloudikecontacts.core.data.internaldto.AccountDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public final class DataBaseRepositoryImpl implements DataBaseRepository {
    @Inject
    public DataBaseRepositoryImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContactDatabase.Companion.initDataBase(context);
    }

    @Override
    public void deleteAll() {
        ContactDatabase.Companion.getPersonalDb().accountDao().deleteAll();
    }

    @Override
    public Observable<List<AccountEntity>> getAccountListObservable() {
        // Returns the DAO's Observable as is, so emission timing and threading are whatever the
        // DAO defines.
        return ContactDatabase.Companion.getPersonalDb().accountDao().getAllAccountsAsync();
    }

    @Override
    public void saveAccounts(List<AccountDto> list) {
        // A null list fails here, before any database access.
        Intrinsics.checkNotNullParameter(list, "items");
        AccountDao accountDao = ContactDatabase.Companion.getPersonalDb().accountDao();
        Iterable<AccountDto> items = list;
        // Presizes the list to the input's size, or 10 when the Iterable is not a Collection; for
        // example, 3 DTOs give capacity 3.
        ArrayList<AccountEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<AccountDto> it = items.iterator();
        while (it.hasNext()) {
            entities.add(it.next().toAccountEntity());
        }
        // The whole converted batch goes to the DAO in one call; an empty input still reaches it
        // as an empty list.
        accountDao.insertAccountsIgnoreExisting(entities);
    }

    @Override
    public void setAccountEnabledById(String accountId, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        ContactDatabase.Companion.getPersonalDb().accountDao().setAccountEnabledById(accountId, isEnabled);
    }

    @Override
    public void setAccountsEnabledByAccountType(boolean isEnabled, List<String> accountTypes) {
        Intrinsics.checkNotNullParameter(accountTypes, "accountTypes");
        ContactDatabase.Companion.getPersonalDb().accountDao().setAccountsEnabledByAccountType(isEnabled, accountTypes);
    }

    @Override
    public void setAllAccountsEnabled(boolean isEnabled) {
        ContactDatabase.Companion.getPersonalDb().accountDao().setAllAccountsEnabled(isEnabled);
    }
}
