/*
 * Builds a FileListUseCase on demand for a Dagger graph. The constructor or create() stores the
 * module and eight providers. Each get() pulls one value from seven of them, wraps the
 * download-service provider in a Lazy, and hands everything to the module's provideFileListUseCase
 * through the static method of the same name. That static method is the single path to the module,
 * so a caller that already holds the instances can use it without providers. On either path, a
 * null result from the module fails with a NullPointerException instead of being returned.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.DownloadService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.usecase.FileListUseCase;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class UseCaseModule_ProvideFileListUseCaseFactory implements Factory<FileListUseCase> {
    /**
     * Module whose provideFileListUseCase does the actual construction; the factory only gathers
     * and forwards its arguments.
     */
    private final UseCaseModule module;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    /**
     * Unlike the other providers, get() does not call this one directly; it wraps it so the
     * download service is resolved only when the use case first asks for it.
     */
    private final Provider<DownloadService> downloadServiceProvider;

    private final Provider<NodeListRepository> nodeListRepoProvider;

    private final Provider<NodeReader> nodeReaderProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    private final Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider;

    private final Provider<LinksProvider> linksProvider;

    private final Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider;

    public UseCaseModule_ProvideFileListUseCaseFactory(UseCaseModule module,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<DownloadService> downloadServiceProvider,
            Provider<NodeListRepository> nodeListRepoProvider,
            Provider<NodeReader> nodeReaderProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider,
            Provider<LinksProvider> linksProvider,
            Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider) {
        this.module = module;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.downloadServiceProvider = downloadServiceProvider;
        this.nodeListRepoProvider = nodeListRepoProvider;
        this.nodeReaderProvider = nodeReaderProvider;
        this.scopeManagerProvider = scopeManagerProvider;
        this.nodeToFileMapperProvider = nodeToFileMapperProvider;
        this.linksProvider = linksProvider;
        this.localNodeKitToFileItemMapperProvider = localNodeKitToFileItemMapperProvider;
    }

    /**
     * Does the same as the constructor, so wiring code can build the factory through one static
     * call.
     */
    public static UseCaseModule_ProvideFileListUseCaseFactory create(UseCaseModule module,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<DownloadService> downloadServiceProvider,
            Provider<NodeListRepository> nodeListRepoProvider,
            Provider<NodeReader> nodeReaderProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider,
            Provider<LinksProvider> linksProvider,
            Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider) {
        return new UseCaseModule_ProvideFileListUseCaseFactory(module, sessionRepositoryProvider, downloadServiceProvider, nodeListRepoProvider, nodeReaderProvider, scopeManagerProvider, nodeToFileMapperProvider, linksProvider, localNodeKitToFileItemMapperProvider);
    }

    /**
     * Arguments reach the module in the same order they arrive here; the download service comes in
     * as a Lazy, so nothing here resolves it.
     */
    public static FileListUseCase provideFileListUseCase(UseCaseModule instance,
            SessionRepository sessionRepository, Lazy<DownloadService> downloadProvider,
            NodeListRepository listRepo, NodeReader reader, CoroutineScopeManager scopeManager,
            NodeEntityToFileItemMapper mapper, LinksProvider linksProvider,
            LocalNodeKitToFileItemMapper localNodeKitMapper) {
        FileListUseCase fileListUseCase = instance.provideFileListUseCase(sessionRepository, downloadProvider, listRepo,
                reader, scopeManager, mapper, linksProvider, localNodeKitMapper);
        // Throws NullPointerException when the module returns null, so anything receiving a use
        // case from this factory never gets null.
        Preconditions.checkNotNull(fileListUseCase);
        return fileListUseCase;
    }

    @Override
    public FileListUseCase get() {
        // Providers are queried left to right, with one get() each per call. Nothing is cached in
        // this factory, so every call runs the module method again.
        return provideFileListUseCase(module,
                sessionRepositoryProvider.get(),
                DoubleCheck.lazy(downloadServiceProvider),
                nodeListRepoProvider.get(),
                nodeReaderProvider.get(),
                scopeManagerProvider.get(),
                nodeToFileMapperProvider.get(),
                linksProvider.get(),
                localNodeKitToFileItemMapperProvider.get());
    }
}
