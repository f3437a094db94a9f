/*
 * Produces CacheRepository instances. get() resolves the FileDatabase and the dispatcher from
 * their providers and passes them, with the stored RepositoryModule, to the static
 * provideCacheRepository. That method builds the repository through the module and rejects a null
 * result. This class caches nothing, and the module method carries no scope annotation, so each
 * get() yields a new CacheRepositoryImpl.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideCacheRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<FileDatabase> databaseProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public RepositoryModule_ProvideCacheRepositoryFactory(RepositoryModule module, Provider<FileDatabase> databaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override
    public CacheRepository get() {
        return provideCacheRepository(module, databaseProvider.get(), ioDispatcherProvider.get());
    }

    public static RepositoryModule_ProvideCacheRepositoryFactory create(RepositoryModule module, Provider<FileDatabase> databaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new RepositoryModule_ProvideCacheRepositoryFactory(module, databaseProvider, ioDispatcherProvider);
    }

    /**
     * Static path shared with get(). The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static CacheRepository provideCacheRepository(RepositoryModule instance, FileDatabase database, CoroutineDispatcher ioDispatcher) {
        CacheRepository repository = instance.provideCacheRepository(database, ioDispatcher);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
