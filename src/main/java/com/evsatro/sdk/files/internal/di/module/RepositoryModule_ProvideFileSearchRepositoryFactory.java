/*
 * Provides a FileSearchRepository that RepositoryModule builds from a FileDatabase and a
 * NodeItemToLocalNodeEntityMapper. The factory keeps the module and two providers. get() resolves
 * both providers and routes them through the static provideFileSearchRepository, which calls the
 * module and throws NullPointerException if it returns null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.usecase.repo.FileSearchRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideFileSearchRepositoryFactory implements Factory {
    /**
     * The fields are declared in a different order from the constructor parameters. Callers of
     * create and the constructor must follow the parameter order: module, database, mapper.
     */
    private final Provider<FileDatabase> databaseProvider;
    private final RepositoryModule module;
    private final Provider<NodeItemToLocalNodeEntityMapper> mapperProvider;

    public RepositoryModule_ProvideFileSearchRepositoryFactory(RepositoryModule repositoryModule, Provider<FileDatabase> databaseProvider, Provider<NodeItemToLocalNodeEntityMapper> mapperProvider) {
        this.module = repositoryModule;
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    public static RepositoryModule_ProvideFileSearchRepositoryFactory create(RepositoryModule repositoryModule, Provider<FileDatabase> databaseProvider, Provider<NodeItemToLocalNodeEntityMapper> mapperProvider) {
        return new RepositoryModule_ProvideFileSearchRepositoryFactory(repositoryModule, databaseProvider, mapperProvider);
    }

    /**
     * Static, so a caller that already holds a module and ready dependencies can obtain the
     * repository without building a factory. The database goes before the mapper, matching the
     * module method.
     */
    public static FileSearchRepository provideFileSearchRepository(RepositoryModule repositoryModule, FileDatabase fileDatabase, NodeItemToLocalNodeEntityMapper nodeItemToLocalNodeEntityMapper) {
        FileSearchRepository provideFileSearchRepository = repositoryModule.provideFileSearchRepository(fileDatabase, nodeItemToLocalNodeEntityMapper);
        Preconditions.checkNotNull(provideFileSearchRepository);
        return provideFileSearchRepository;
    }

    @Override
    public FileSearchRepository get() {
        return provideFileSearchRepository(this.module, this.databaseProvider.get(), this.mapperProvider.get());
    }
}
