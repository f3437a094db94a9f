/*
 * Declares account storage operations: saving DTOs, deleting everything, observing the stored
 * entities, and setting the enabled flag by id, by a list of account types, or for all accounts.
 */
package com.evsatro.cloudikecontacts.core.repositories;

import com.evsatro.cloudikecontacts.core.data.entity.AccountEntity;
import com.evsatro.cloudikecontacts.core.data.internaldto.AccountDto;

import java.util.List;

import io.reactivex.Observable;

public interface DataBaseRepository {
    void deleteAll();

    Observable<List<AccountEntity>> getAccountListObservable();

    void saveAccounts(List<AccountDto> list);

    void setAccountEnabledById(String accountId, boolean isEnabled);

    void setAccountsEnabledByAccountType(boolean isEnabled, List<String> list);

    void setAllAccountsEnabled(boolean isEnabled);
}
