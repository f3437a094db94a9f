/*
 * Builds a ReservedIdProvider on demand for the dependency graph. get() pulls a
 * ReservedIdLocalRepository and a ReservedIdManager from their providers. It then hands them, with
 * the held OperationModule, to the static provideReservedIdProvider, which delegates to the module
 * and rejects a null result. This class keeps no result, so each get() call resolves both
 * providers again and asks the module again.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.operation.ReservedIdManager;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OperationModule_ProvideReservedIdProviderFactory implements Factory {
    private final OperationModule module;
    /**
     * Held as providers rather than instances, so the repository and manager are only resolved
     * when get() runs, not when the factory is built.
     */
    private final Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider;
    private final Provider<ReservedIdManager> reservedIdManagerProvider;

    public OperationModule_ProvideReservedIdProviderFactory(OperationModule module, Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider, Provider<ReservedIdManager> reservedIdManagerProvider) {
        this.module = module;
        this.reservedIdLocalRepoProvider = reservedIdLocalRepoProvider;
        this.reservedIdManagerProvider = reservedIdManagerProvider;
    }

    @Override
    public ReservedIdProvider get() {
        return provideReservedIdProvider(module, reservedIdLocalRepoProvider.get(), reservedIdManagerProvider.get());
    }

    public static OperationModule_ProvideReservedIdProviderFactory create(OperationModule module, Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider, Provider<ReservedIdManager> reservedIdManagerProvider) {
        // Only stores the three references. Nothing is resolved or built until get() is called on
        // the returned factory.
        return new OperationModule_ProvideReservedIdProviderFactory(module, reservedIdLocalRepoProvider, reservedIdManagerProvider);
    }

    /**
     * Static, so the same construction can run without a factory instance. The module's result
     * goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ReservedIdProvider provideReservedIdProvider(OperationModule instance, ReservedIdLocalRepository reservedIdLocalRepo, ReservedIdManager reservedIdManager) {
        ReservedIdProvider provider = instance.provideReservedIdProvider(reservedIdLocalRepo, reservedIdManager);
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}
