/*
 * Dagger factory that builds BlackListImpl from three providers: a logger, an account repository
 * and a database repository. create wraps the providers, and get pulls one value from each and
 * hands them to newInstance, which calls the constructor.
 */
package com.evsatro.cloudikecontacts.core.blacklist;

import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepository;
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepository;
import com.evsatro.cloudikecontacts.util.log.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BlackListImpl_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;

    private final Provider<ContactAccountRepository> contactAccountRepositoryProvider;

    private final Provider<DataBaseRepository> dataBaseRepositoryProvider;


    public BlackListImpl_Factory(Provider<LoggerWrapper> provider, Provider<ContactAccountRepository> provider2, Provider<DataBaseRepository> provider3) {
        this.loggerProvider = provider;
        this.contactAccountRepositoryProvider = provider2;
        this.dataBaseRepositoryProvider = provider3;
    }


    public static BlackListImpl_Factory create(Provider<LoggerWrapper> provider, Provider<ContactAccountRepository> provider2, Provider<DataBaseRepository> provider3) {
        return new BlackListImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Static path that builds the object from ready values without any provider.
     */
    public static BlackListImpl newInstance(LoggerWrapper loggerWrapper, ContactAccountRepository contactAccountRepository, DataBaseRepository dataBaseRepository) {
        return new BlackListImpl(loggerWrapper, contactAccountRepository, dataBaseRepository);
    }


    @Override
    public BlackListImpl get() {
        return newInstance(this.loggerProvider.get(), this.contactAccountRepositoryProvider.get(), this.dataBaseRepositoryProvider.get());
    }
}
