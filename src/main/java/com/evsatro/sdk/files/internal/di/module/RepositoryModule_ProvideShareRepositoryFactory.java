/*
 * Supplies a ShareRepository: the constructor or create stores the module with one provider each
 * for the database, the IO dispatcher, the logger and three mappers, and get() resolves all six
 * and forwards them to RepositoryModule.provideShareRepository. No provider is touched until get()
 * runs, and none is wrapped lazily, so every dependency is fetched before the module method is
 * called. The static provideShareRepository lets a caller that already holds the instances skip
 * the providers and still get the null check on the result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * The module and the six providers are final and never reassigned after construction, so get() may
 * be called repeatedly on one instance.
 */
public final class RepositoryModule_ProvideShareRepositoryFactory implements Factory {
    private final RepositoryModule module;

    private final Provider<FileDatabase> databaseProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    private final Provider<SharedLinkMetaToEntityMapper> sharedLinkMetaToEntityMapperProvider;

    private final Provider<SharedLinkDtoToCollaboratorEntityMapper> sharedLinkDtoToCollaboratorEntityMapperProvider;

    private final Provider<CollaboratorEntityToCollaboratorItemMapper> collaboratorEntityToCollaboratorItemMapperProvider;

    /**
     * Providers are assigned by position: provider through provider6 hold the database,
     * dispatcher, logger, shared-link meta mapper, DTO-to-collaborator mapper and collaborator
     * item mapper, in that order.
     */
    public RepositoryModule_ProvideShareRepositoryFactory(RepositoryModule repositoryModule,
            Provider<FileDatabase> provider, Provider<CoroutineDispatcher> provider2,
            Provider<LoggerWrapper> provider3,
            Provider<SharedLinkMetaToEntityMapper> provider4,
            Provider<SharedLinkDtoToCollaboratorEntityMapper> provider5,
            Provider<CollaboratorEntityToCollaboratorItemMapper> provider6) {
        this.module = repositoryModule;
        this.databaseProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.loggerProvider = provider3;
        this.sharedLinkMetaToEntityMapperProvider = provider4;
        this.sharedLinkDtoToCollaboratorEntityMapperProvider = provider5;
        this.collaboratorEntityToCollaboratorItemMapperProvider = provider6;
    }

    /**
     * Static factory that only forwards to the constructor, keeping the same argument order.
     */
    public static RepositoryModule_ProvideShareRepositoryFactory create(
            RepositoryModule repositoryModule, Provider<FileDatabase> provider,
            Provider<CoroutineDispatcher> provider2, Provider<LoggerWrapper> provider3,
            Provider<SharedLinkMetaToEntityMapper> provider4,
            Provider<SharedLinkDtoToCollaboratorEntityMapper> provider5,
            Provider<CollaboratorEntityToCollaboratorItemMapper> provider6) {
        return new RepositoryModule_ProvideShareRepositoryFactory(repositoryModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Static entry point for callers that already hold the instances. The module's result goes
     * through Preconditions.checkNotNull before it is returned.
     */
    public static ShareRepository provideShareRepository(RepositoryModule repositoryModule,
            FileDatabase fileDatabase, CoroutineDispatcher coroutineDispatcher,
            LoggerWrapper loggerWrapper, SharedLinkMetaToEntityMapper sharedLinkMetaToEntityMapper,
            SharedLinkDtoToCollaboratorEntityMapper sharedLinkDtoToCollaboratorEntityMapper,
            CollaboratorEntityToCollaboratorItemMapper collaboratorEntityToCollaboratorItemMapper) {
        ShareRepository shareRepository = repositoryModule.provideShareRepository(fileDatabase, coroutineDispatcher, loggerWrapper, sharedLinkMetaToEntityMapper, sharedLinkDtoToCollaboratorEntityMapper, collaboratorEntityToCollaboratorItemMapper);
        Preconditions.checkNotNull(shareRepository);
        return shareRepository;
    }

    /**
     * Resolves the providers in the order the module method takes them. A provider that throws
     * stops the build before the module is called, and a null result from the module fails in the
     * static method.
     */
    @Override
    public ShareRepository get() {
        return provideShareRepository(this.module, this.databaseProvider.get(), this.ioDispatcherProvider.get(), this.loggerProvider.get(), this.sharedLinkMetaToEntityMapperProvider.get(), this.sharedLinkDtoToCollaboratorEntityMapperProvider.get(), this.collaboratorEntityToCollaboratorItemMapperProvider.get());
    }
}
