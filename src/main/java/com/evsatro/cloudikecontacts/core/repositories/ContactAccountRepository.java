package com.evsatro.cloudikecontacts.core.repositories;

import com.evsatro.cloudikecontacts.core.data.internaldto.AccountDto;

import java.util.List;

import nb.v_2;
import nb.x_2;

/**
 * Redeclares subscribe so implementations and callers see that it may throw any checked exception.
 */
public interface ContactAccountRepository extends x_2<List<AccountDto>> {
    @Override
    void subscribe(v_2<List<AccountDto>> observer) throws Exception;
}
