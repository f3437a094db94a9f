/*
 * Builds a DownloadRepository from three dependencies, a FileDatabase, a CoroutineDispatcher and a
 * LocalNodeToDownloadFileMapper, each held as a Provider. The constructor and create only store
 * references, and nothing is resolved until get() runs. get() reads all three providers and passes
 * them, with the stored RepositoryModule, to the static provideDownloadRepository. That method
 * delegates to the module and refuses a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapper;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideDownloadRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<FileDatabase> databaseProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LocalNodeToDownloadFileMapper> localNodeToDownloadFileMapperProvider;

    public RepositoryModule_ProvideDownloadRepositoryFactory(RepositoryModule repositoryModule, Provider<FileDatabase> databaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LocalNodeToDownloadFileMapper> localNodeToDownloadFileMapperProvider) {
        this.module = repositoryModule;
        this.databaseProvider = databaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.localNodeToDownloadFileMapperProvider = localNodeToDownloadFileMapperProvider;
    }

    public static RepositoryModule_ProvideDownloadRepositoryFactory create(RepositoryModule repositoryModule, Provider<FileDatabase> databaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LocalNodeToDownloadFileMapper> localNodeToDownloadFileMapperProvider) {
        return new RepositoryModule_ProvideDownloadRepositoryFactory(repositoryModule, databaseProvider, ioDispatcherProvider, localNodeToDownloadFileMapperProvider);
    }

    /**
     * The arguments reach the module in the same order they arrive here. If the module returns
     * null, checkNotNull throws NullPointerException instead of returning.
     */
    public static DownloadRepository provideDownloadRepository(RepositoryModule repositoryModule, FileDatabase fileDatabase, CoroutineDispatcher coroutineDispatcher, LocalNodeToDownloadFileMapper localNodeToDownloadFileMapper) {
        DownloadRepository provideDownloadRepository = repositoryModule.provideDownloadRepository(fileDatabase, coroutineDispatcher, localNodeToDownloadFileMapper);
        Preconditions.checkNotNull(provideDownloadRepository);
        return provideDownloadRepository;
    }

    @Override
    public DownloadRepository get() {
        // Each call asks all three providers afresh. Java evaluates the arguments left to right,
        // so the database is read first and the mapper last. If one provider throws, the later
        // ones and the module are never reached.
        return provideDownloadRepository(this.module, this.databaseProvider.get(), this.ioDispatcherProvider.get(), this.localNodeToDownloadFileMapperProvider.get());
    }
}
