/*
 * Produces an UploadRepository by collecting the database, the IO dispatcher, the reserved-id
 * provider, the node list repository and the URI-to-upload mapper from their providers and passing
 * them to RepositoryModule.provideUploadRepository. The constructor and create only store
 * references, and each dependency is resolved once per get() call. The upload repository takes an
 * already-built NodeListRepository, so that binding must be resolvable whenever get() runs here.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.UriToFileUploadMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideUploadRepositoryFactory implements Factory {
    private final RepositoryModule module;

    private final Provider<FileDatabase> databaseProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * Despite its name, this field is a Provider of ReservedIdProvider, and get() calls it to
     * obtain the ReservedIdProvider that is passed to the module.
     */
    private final Provider<ReservedIdProvider> reservedIdProvider;

    private final Provider<NodeListRepository> nodeListRepositoryProvider;

    private final Provider<UriToFileUploadMapper> uriToFileUploadMapperProvider;

    public RepositoryModule_ProvideUploadRepositoryFactory(RepositoryModule repositoryModule,
            Provider<FileDatabase> provider, Provider<CoroutineDispatcher> provider2,
            Provider<ReservedIdProvider> provider3, Provider<NodeListRepository> provider4,
            Provider<UriToFileUploadMapper> provider5) {
        this.module = repositoryModule;
        this.databaseProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.reservedIdProvider = provider3;
        this.nodeListRepositoryProvider = provider4;
        this.uriToFileUploadMapperProvider = provider5;
    }

    /**
     * Equivalent to the constructor: each argument position maps to one stored provider.
     */
    public static RepositoryModule_ProvideUploadRepositoryFactory create(
            RepositoryModule repositoryModule, Provider<FileDatabase> provider,
            Provider<CoroutineDispatcher> provider2, Provider<ReservedIdProvider> provider3,
            Provider<NodeListRepository> provider4, Provider<UriToFileUploadMapper> provider5) {
        return new RepositoryModule_ProvideUploadRepositoryFactory(repositoryModule, provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static entry point that takes resolved instances. The module's result goes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static UploadRepository provideUploadRepository(RepositoryModule repositoryModule,
            FileDatabase fileDatabase, CoroutineDispatcher coroutineDispatcher,
            ReservedIdProvider reservedIdProvider, NodeListRepository nodeListRepository,
            UriToFileUploadMapper uriToFileUploadMapper) {
        UploadRepository uploadRepository = repositoryModule.provideUploadRepository(fileDatabase, coroutineDispatcher, reservedIdProvider, nodeListRepository, uriToFileUploadMapper);
        Preconditions.checkNotNull(uploadRepository);
        return uploadRepository;
    }

    /**
     * Every call fetches all five dependencies again and calls the module again. A null return
     * surfaces as an exception from the static method instead of as a null repository.
     */
    @Override
    public UploadRepository get() {
        return provideUploadRepository(this.module, this.databaseProvider.get(), this.ioDispatcherProvider.get(), this.reservedIdProvider.get(), this.nodeListRepositoryProvider.get(), this.uriToFileUploadMapperProvider.get());
    }
}
