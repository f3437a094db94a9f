/*
 * A dependency-injection factory assembles FileListUseCaseImpl from eight dependencies held as
 * providers. Seven of them, from the session repository to the local node mapper, are resolved
 * eagerly in get(). The DownloadService provider is instead wrapped in a dagger Lazy, so the
 * service is only created when the use case first asks for it. The constructor and create() store
 * providers only and resolve nothing.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.DownloadService;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileListUseCaseImpl_Factory implements Factory {
    private final Provider<SessionRepository> sessionRepoProvider;
    private final Provider<NodeListRepository> nodeListRepoProvider;
    private final Provider<NodeReader> nodeReaderProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;
    private final Provider<NodeEntityToFileItemMapper> nodeToFileMapperProvider;
    private final Provider<LinksProvider> linksProvider;
    /**
     * Held as a Provider but never called directly; get() hands it to DoubleCheck.lazy instead.
     */
    private final Provider<DownloadService> downloadServiceProvider;
    private final Provider<LocalNodeKitToFileItemMapper> localNodeKitToFileItemMapperProvider;

    /**
     * Parameter positions fix the meaning: provider through provider8 follow the same order as the
     * FileListUseCaseImpl constructor, with provider7 being the DownloadService one.
     */
    public FileListUseCaseImpl_Factory(Provider<SessionRepository> provider, Provider<NodeListRepository> provider2, Provider<NodeReader> provider3, Provider<CoroutineScopeManager> provider4, Provider<NodeEntityToFileItemMapper> provider5, Provider<LinksProvider> provider6, Provider<DownloadService> provider7, Provider<LocalNodeKitToFileItemMapper> provider8) {
        this.sessionRepoProvider = provider;
        this.nodeListRepoProvider = provider2;
        this.nodeReaderProvider = provider3;
        this.scopeManagerProvider = provider4;
        this.nodeToFileMapperProvider = provider5;
        this.linksProvider = provider6;
        this.downloadServiceProvider = provider7;
        this.localNodeKitToFileItemMapperProvider = provider8;
    }

    public static FileListUseCaseImpl_Factory create(Provider<SessionRepository> provider, Provider<NodeListRepository> provider2, Provider<NodeReader> provider3, Provider<CoroutineScopeManager> provider4, Provider<NodeEntityToFileItemMapper> provider5, Provider<LinksProvider> provider6, Provider<DownloadService> provider7, Provider<LocalNodeKitToFileItemMapper> provider8) {
        return new FileListUseCaseImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * downloadService is a raw dagger Lazy here, so the compiler does not check its element type;
     * a direct caller must pass one that yields a DownloadService.
     */
    public static FileListUseCaseImpl newInstance(SessionRepository sessionRepository, NodeListRepository nodeListRepository, NodeReader nodeReader, CoroutineScopeManager coroutineScopeManager, NodeEntityToFileItemMapper nodeEntityToFileItemMapper, LinksProvider linksProvider, Lazy downloadService, LocalNodeKitToFileItemMapper localNodeKitToFileItemMapper) {
        return new FileListUseCaseImpl(sessionRepository, nodeListRepository, nodeReader, coroutineScopeManager, nodeEntityToFileItemMapper, linksProvider, downloadService, localNodeKitToFileItemMapper);
    }

    @Override
    public FileListUseCaseImpl get() {
        // DoubleCheck.lazy keeps the first value it obtains, so one use case sees a single
        // DownloadService. Each get() call makes a new Lazy, though, so separate use cases get
        // separate services unless the provider itself returns a shared one.
        return newInstance(this.sessionRepoProvider.get(), this.nodeListRepoProvider.get(), this.nodeReaderProvider.get(), this.scopeManagerProvider.get(), this.nodeToFileMapperProvider.get(), this.linksProvider.get(), DoubleCheck.lazy(this.downloadServiceProvider), this.localNodeKitToFileItemMapperProvider.get());
    }
}
