/*
 * Builds ReservedIdManagerImpl for dependency injection. The factory keeps one provider per
 * dependency, and each get() resolves all three and hands the values to newInstance, which calls
 * the constructor directly. The static create is the usual entry point, and newInstance serves
 * callers that already hold the dependencies.
 */
package com.evsatro.sdk.files.internal.core.operation;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReservedIdManagerImpl_Factory implements Factory<ReservedIdManagerImpl> {
    private final Provider<ReservedIdFetchRepository> reservedIdFetchRepoProvider;
    private final Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public ReservedIdManagerImpl_Factory(Provider<ReservedIdFetchRepository> reservedIdFetchRepoProvider, Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider, Provider<LoggerWrapper> loggerProvider) {
        this.reservedIdFetchRepoProvider = reservedIdFetchRepoProvider;
        this.reservedIdLocalRepoProvider = reservedIdLocalRepoProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Only stores the three providers, so no dependency is resolved until get() runs.
     */
    public static ReservedIdManagerImpl_Factory create(Provider<ReservedIdFetchRepository> reservedIdFetchRepoProvider, Provider<ReservedIdLocalRepository> reservedIdLocalRepoProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ReservedIdManagerImpl_Factory(reservedIdFetchRepoProvider, reservedIdLocalRepoProvider, loggerProvider);
    }

    /**
     * Callable on its own with ready-made dependencies. The argument order must match the
     * ReservedIdManagerImpl constructor: fetch repository, then local repository, then logger.
     */
    public static ReservedIdManagerImpl newInstance(ReservedIdFetchRepository reservedIdFetchRepository, ReservedIdLocalRepository reservedIdLocalRepository, LoggerWrapper loggerWrapper) {
        return new ReservedIdManagerImpl(reservedIdFetchRepository, reservedIdLocalRepository, loggerWrapper);
    }

    @Override // javax.inject.Provider
    public ReservedIdManagerImpl get() {
        // Each provider is asked anew on every get() call. Whether separate managers share the
        // same repositories and logger therefore depends on how those providers are scoped, not on
        // this factory.
        return newInstance(this.reservedIdFetchRepoProvider.get(), this.reservedIdLocalRepoProvider.get(), this.loggerProvider.get());
    }
}
