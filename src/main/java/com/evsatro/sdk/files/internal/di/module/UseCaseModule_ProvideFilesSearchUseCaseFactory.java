/*
 * Builds a FileSearchUseCase for a Dagger graph from a network manager, a search repository, a
 * mapper, a coroutine dispatcher and a logger. The constructor or create() stores the module with
 * these five providers. get() resolves each one once and sends the values through the static
 * provideFilesSearchUseCase, which calls the module and throws NullPointerException on a null
 * result. The static method can also be called directly with instances already in hand.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.usecase.repo.FileSearchRepository;
import com.evsatro.sdk.files.usecase.FileSearchUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideFilesSearchUseCaseFactory implements Factory<FileSearchUseCase> {
    /**
     * Holds the construction logic; this factory only gathers its arguments.
     */
    private final UseCaseModule module;

    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * Provides a FileSearchRepository, which the module receives as databaseRepository.
     */
    private final Provider<FileSearchRepository> databaseRepositoryProvider;

    private final Provider<LocalNodeKitToFileItemMapper> mapperProvider;

    /**
     * Supplies the CoroutineDispatcher passed to the module; this factory does not choose it.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public UseCaseModule_ProvideFilesSearchUseCaseFactory(UseCaseModule module,
            Provider<NetworkManager> networkManagerProvider,
            Provider<FileSearchRepository> databaseRepositoryProvider,
            Provider<LocalNodeKitToFileItemMapper> mapperProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.mapperProvider = mapperProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Equivalent to the constructor with the same six arguments.
     */
    public static UseCaseModule_ProvideFilesSearchUseCaseFactory create(UseCaseModule module,
            Provider<NetworkManager> networkManagerProvider,
            Provider<FileSearchRepository> databaseRepositoryProvider,
            Provider<LocalNodeKitToFileItemMapper> mapperProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new UseCaseModule_ProvideFilesSearchUseCaseFactory(module, networkManagerProvider, databaseRepositoryProvider, mapperProvider, dispatcherProvider, loggerProvider);
    }

    public static FileSearchUseCase provideFilesSearchUseCase(UseCaseModule instance,
            NetworkManager networkManager, FileSearchRepository databaseRepository,
            LocalNodeKitToFileItemMapper mapper, CoroutineDispatcher dispatcher,
            LoggerWrapper logger) {
        FileSearchUseCase fileSearchUseCase = instance.provideFilesSearchUseCase(networkManager, databaseRepository, mapper, dispatcher, logger);
        // A null from the module ends here with a NullPointerException instead of being injected.
        Preconditions.checkNotNull(fileSearchUseCase);
        return fileSearchUseCase;
    }

    @Override
    public FileSearchUseCase get() {
        // Providers are called once each per call, left to right. Nothing is cached, so each call
        // runs the module method again.
        return provideFilesSearchUseCase(module, networkManagerProvider.get(), databaseRepositoryProvider.get(), mapperProvider.get(), dispatcherProvider.get(), loggerProvider.get());
    }
}
