/*
 * Supplies a DataCleanupRepository on demand: get() takes a FileDatabase from the injected
 * provider and hands it, with the stored RepositoryModule, to the static
 * provideDataCleanupRepository, which asks the module for the repository and rejects a null result
 * before returning it.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.usecase.repo.DataCleanupRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideDataCleanupRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<FileDatabase> dbProvider;

    public RepositoryModule_ProvideDataCleanupRepositoryFactory(RepositoryModule repositoryModule, Provider<FileDatabase> dbProvider) {
        this.module = repositoryModule;
        this.dbProvider = dbProvider;
    }

    public static RepositoryModule_ProvideDataCleanupRepositoryFactory create(RepositoryModule repositoryModule, Provider<FileDatabase> dbProvider) {
        return new RepositoryModule_ProvideDataCleanupRepositoryFactory(repositoryModule, dbProvider);
    }

    /**
     * Can be called without a factory instance; Preconditions.checkNotNull throws
     * NullPointerException if the module method returns null, so callers never receive null from
     * here.
     */
    public static DataCleanupRepository provideDataCleanupRepository(RepositoryModule repositoryModule, FileDatabase fileDatabase) {
        DataCleanupRepository provideDataCleanupRepository = repositoryModule.provideDataCleanupRepository(fileDatabase);
        Preconditions.checkNotNull(provideDataCleanupRepository);
        return provideDataCleanupRepository;
    }

    @Override
    public DataCleanupRepository get() {
        // The database is requested from dbProvider on every call, so whether repeated calls see
        // the same instance depends on how that provider is bound.
        return provideDataCleanupRepository(this.module, this.dbProvider.get());
    }
}
