/*
 * Adapts OperationModule's reserved-ID manager provider to Dagger's Factory contract. get()
 * resolves the fetch repository, local repository and logger providers in that order and passes
 * them to the static helper, which builds through the module and rejects a null result. No
 * instance is cached, so each get() returns a new manager.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdManager;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OperationModule_ProvideReservedIdManagerFactory implements Factory {
    private final OperationModule module;
    private final Provider<ReservedIdFetchRepository> reservedIdFetchRepoProvider;
    private final Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * provider, provider2 and provider3 are stored by position as the fetch, local and logger
     * providers. None is null-checked until get() uses it.
     */
    public OperationModule_ProvideReservedIdManagerFactory(OperationModule operationModule, Provider<ReservedIdFetchRepository> provider, Provider<ReservedIdLocalRepository> provider2, Provider<LoggerWrapper> provider3) {
        this.module = operationModule;
        this.reservedIdFetchRepoProvider = provider;
        this.reservedIdLocalRepoProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static OperationModule_ProvideReservedIdManagerFactory create(OperationModule operationModule, Provider<ReservedIdFetchRepository> provider, Provider<ReservedIdLocalRepository> provider2, Provider<LoggerWrapper> provider3) {
        return new OperationModule_ProvideReservedIdManagerFactory(operationModule, provider, provider2, provider3);
    }

    /**
     * Static form with resolved values. The module's result goes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static ReservedIdManager provideReservedIdManager(OperationModule operationModule, ReservedIdFetchRepository reservedIdFetchRepository, ReservedIdLocalRepository reservedIdLocalRepository, LoggerWrapper loggerWrapper) {
        ReservedIdManager provideReservedIdManager = operationModule.provideReservedIdManager(reservedIdFetchRepository, reservedIdLocalRepository, loggerWrapper);
        Preconditions.checkNotNullFromProvides(provideReservedIdManager);
        return provideReservedIdManager;
    }

    @Override
    public ReservedIdManager get() {
        // If any provider's get() throws, the providers after it are not read and the module is
        // never called. A null value is reported by the module's parameter check rather than here.
        return provideReservedIdManager(this.module, this.reservedIdFetchRepoProvider.get(), this.reservedIdLocalRepoProvider.get(), this.loggerProvider.get());
    }
}
