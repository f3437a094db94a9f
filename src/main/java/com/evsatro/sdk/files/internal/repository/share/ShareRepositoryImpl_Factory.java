/*
 * Dagger factory for ShareRepositoryImpl that holds six providers, one per constructor dependency:
 * the file database, a coroutine dispatcher, a logger and three mappers between shared-link data,
 * collaborator entities and collaborator items. Callers obtain it through create, and each get
 * call resolves all providers and hands the values to newInstance, which calls the repository
 * constructor. newInstance can also be called directly with ready dependencies, skipping the
 * providers.
 */
package com.evsatro.sdk.files.internal.repository.share;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ShareRepositoryImpl_Factory implements Factory {
    /**
     * Fields are declared in name order, which differs from constructor order, so the assignments
     * below decide which provider is which, not the position here.
     */
    private final javax.inject.Provider<FileDatabase> databaseProvider;
    private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final javax.inject.Provider<CollaboratorEntityToCollaboratorItemMapper> collaboratorEntityToCollaboratorItemMapperProvider;
    private final javax.inject.Provider<LoggerWrapper> loggerProvider;
    private final javax.inject.Provider<SharedLinkDtoToCollaboratorEntityMapper> sharedLinkDtoToCollaboratorEntityMapperProvider;
    private final javax.inject.Provider<SharedLinkMetaToEntityMapper> sharedLinkMetaToEntityMapperProvider;

    /**
     * Argument order is database, dispatcher, logger, meta mapper, DTO-to-collaborator mapper,
     * collaborator-to-item mapper; the provider types all differ, so a swapped pair fails to
     * compile, and the order matters mainly when reading call sites.
     */
    public ShareRepositoryImpl_Factory(javax.inject.Provider<FileDatabase> provider, javax.inject.Provider<CoroutineDispatcher> provider2, javax.inject.Provider<LoggerWrapper> provider3, javax.inject.Provider<SharedLinkMetaToEntityMapper> provider4, javax.inject.Provider<SharedLinkDtoToCollaboratorEntityMapper> provider5, javax.inject.Provider<CollaboratorEntityToCollaboratorItemMapper> provider6) {
        this.databaseProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.loggerProvider = provider3;
        this.sharedLinkMetaToEntityMapperProvider = provider4;
        this.sharedLinkDtoToCollaboratorEntityMapperProvider = provider5;
        this.collaboratorEntityToCollaboratorItemMapperProvider = provider6;
    }

    public static ShareRepositoryImpl_Factory create(javax.inject.Provider<FileDatabase> provider, javax.inject.Provider<CoroutineDispatcher> provider2, javax.inject.Provider<LoggerWrapper> provider3, javax.inject.Provider<SharedLinkMetaToEntityMapper> provider4, javax.inject.Provider<SharedLinkDtoToCollaboratorEntityMapper> provider5, javax.inject.Provider<CollaboratorEntityToCollaboratorItemMapper> provider6) {
        return new ShareRepositoryImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ShareRepositoryImpl newInstance(FileDatabase fileDatabase, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper, SharedLinkMetaToEntityMapper sharedLinkMetaToEntityMapper, SharedLinkDtoToCollaboratorEntityMapper sharedLinkDtoToCollaboratorEntityMapper, CollaboratorEntityToCollaboratorItemMapper collaboratorEntityToCollaboratorItemMapper) {
        return new ShareRepositoryImpl(fileDatabase, coroutineDispatcher, loggerWrapper, sharedLinkMetaToEntityMapper, sharedLinkDtoToCollaboratorEntityMapper, collaboratorEntityToCollaboratorItemMapper);
    }

    @Override
    public ShareRepositoryImpl get() {
        // Providers are read in constructor order, and a fresh ShareRepositoryImpl is built on
        // every call.
        return newInstance(this.databaseProvider.get(), this.ioDispatcherProvider.get(), this.loggerProvider.get(), this.sharedLinkMetaToEntityMapperProvider.get(), this.sharedLinkDtoToCollaboratorEntityMapperProvider.get(), this.collaboratorEntityToCollaboratorItemMapperProvider.get());
    }
}
