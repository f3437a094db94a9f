/*
 * Builds ReservedIdProviderImpl from a local ID repository and a ReservedIdManager, resolving both
 * through their providers each time get() is called.
 */
package com.evsatro.sdk.files.internal.core.operation;

import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReservedIdProviderImpl_Factory implements Factory<ReservedIdProviderImpl> {
    private final Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider;
    private final Provider<ReservedIdManager> reservedIdManagerProvider;

    public ReservedIdProviderImpl_Factory(Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider, Provider<ReservedIdManager> reservedIdManagerProvider) {
        this.reservedIdLocalRepoProvider = reservedIdLocalRepoProvider;
        this.reservedIdManagerProvider = reservedIdManagerProvider;
    }

    /**
     * Only captures the two providers; nothing is resolved until get() runs.
     */
    public static ReservedIdProviderImpl_Factory create(Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider, Provider<ReservedIdManager> reservedIdManagerProvider) {
        return new ReservedIdProviderImpl_Factory(reservedIdLocalRepoProvider, reservedIdManagerProvider);
    }

    /**
     * Arguments follow the ReservedIdProviderImpl constructor order: local repository first, then
     * manager. Because the two types differ, passing them in the wrong order fails to compile.
     */
    public static ReservedIdProviderImpl newInstance(ReservedIdLocalRepository reservedIdLocalRepository, ReservedIdManager reservedIdManager) {
        return new ReservedIdProviderImpl(reservedIdLocalRepository, reservedIdManager);
    }

    @Override // javax.inject.Provider
    public ReservedIdProviderImpl get() {
        // Each call yields a new ReservedIdProviderImpl; whether its dependencies are shared
        // depends on the scoping of the two providers.
        return newInstance(this.reservedIdLocalRepoProvider.get(), this.reservedIdManagerProvider.get());
    }
}
