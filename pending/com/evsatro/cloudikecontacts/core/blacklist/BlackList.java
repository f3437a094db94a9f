package com.evsatro.cloudikecontacts.core.blacklist;

import com.evsatro.cloudikecontacts.core.data.dto.AccountItem;

import java.util.List;

import nb.a_2;
import nb.k_2;

public interface BlackList {
    k_2<List<AccountItem>> getAccountListObservable();

    a_2 clearResources();

    a_2 reload();

    a_2 setAccountEnabled(String id, boolean enabled);

    /**
     * Applies one enabled value to every account whose type appears in types.
     */
    a_2 setAccountsEnabledByAccountType(boolean enabled, List<String> types);

    a_2 setAllAccountsEnabled(boolean enabled);
}
