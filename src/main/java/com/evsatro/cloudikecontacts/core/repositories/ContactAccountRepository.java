/*
 * Defines a repository that is an RxJava SingleOnSubscribe, so a Single built from it emits one
 * List of AccountDto per subscription.
 */
package com.evsatro.cloudikecontacts.core.repositories;

import com.evsatro.cloudikecontacts.core.data.internaldto.AccountDto;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public interface ContactAccountRepository extends SingleOnSubscribe<List<AccountDto>> {
    @Override
    void subscribe(SingleEmitter<List<AccountDto>> observer) throws Exception;
}
