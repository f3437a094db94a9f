/*
 * Builds the public file use cases from their managers, repositories, mappers and coroutine
 * helpers. Every provide method first passes each argument to Intrinsics.checkNotNullParameter,
 * then constructs the matching *Impl. The constructor arguments are usually in parameter order,
 * but provideFileListUseCase reorders them. Only provideFileSyncUseCase is marked @FilesScope.
 * Each method builds a new object per call, and the module holds no state of its own.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.cache.CacheFilesManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.core.share.ShareFilesManager;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.core.sync.NodeReader;
import com.evsatro.sdk.files.internal.core.sync.Synchronizer;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.usecase.FileCacheUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileDownloadUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileListUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileOfflineUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileOperationUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileSearchUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileSharedLinksUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileSyncUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.FileUploadUseCaseImpl;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.FileSearchRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;
import com.evsatro.sdk.files.usecase.FileCacheUseCase;
import com.evsatro.sdk.files.usecase.FileDownloadUseCase;
import com.evsatro.sdk.files.usecase.FileListUseCase;
import com.evsatro.sdk.files.usecase.FileOfflineUseCase;
import com.evsatro.sdk.files.usecase.FileOperationUseCase;
import com.evsatro.sdk.files.usecase.FileSearchUseCase;
import com.evsatro.sdk.files.usecase.FileSharedLinksUseCase;
import com.evsatro.sdk.files.usecase.FileSyncUseCase;
import com.evsatro.sdk.files.usecase.FileUploadUseCase;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Has no fields, so the instance the factories hold only serves to reach these methods.
 */
public final class UseCaseModule {
    /**
     * The string given to each Intrinsics.checkNotNullParameter call matches the parameter name beside it, so keep them in
     * step when a parameter is renamed.
     */
    public final FileCacheUseCase provideFileCacheUseCase(
            CacheFilesManager cacheFilesManager,
            CoroutineScopeManager scopeManager
    ) {
        Intrinsics.checkNotNullParameter(cacheFilesManager, "cacheFilesManager");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");

        return new FileCacheUseCaseImpl(cacheFilesManager, scopeManager);
    }

    /**
     * The offline use case receives the notifications provider in addition to the manager and
     * scope manager; the null checks run in parameter order, so the first null argument decides
     * which name the failure reports.
     */
    public final FileOfflineUseCase provideFileOfflineUseCase(
            OfflineFilesManager offlineFilesManager,
            NotificationsProvider notificationsProvider,
            CoroutineScopeManager scopeManager
    ) {
        Intrinsics.checkNotNullParameter(offlineFilesManager, "offlineFilesManager");
        Intrinsics.checkNotNullParameter(notificationsProvider, "notificationsProvider");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");

        return new FileOfflineUseCaseImpl(offlineFilesManager, notificationsProvider, scopeManager);
    }

    /**
     * Returns the FileSharedLinksUseCase type although the method name says share files. Callers
     * and factories match on the return type and the method name as written.
     */
    public final FileSharedLinksUseCase provideShareFilesUseCase(
            ShareFilesManager shareFilesManager,
            CoroutineScopeManager scopeManager
    ) {
        Intrinsics.checkNotNullParameter(shareFilesManager, "shareFilesManager");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");

        return new FileSharedLinksUseCaseImpl(shareFilesManager, scopeManager);
    }

    /**
     * The download service arrives as a dagger.Lazy and is passed on unresolved, so building the
     * list use case does not itself resolve that dependency.
     */
    public final FileListUseCase provideFileListUseCase(
            SessionRepository sessionRepository,
            Lazy downloadService,
            NodeListRepository nodeListRepo,
            NodeReader nodeReader,
            CoroutineScopeManager scopeManager,
            NodeEntityToFileItemMapper nodeToFileMapper,
            LinksProvider linksProvider,
            LocalNodeKitToFileItemMapper localNodeKitToFileItemMapper
    ) {
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        Intrinsics.checkNotNullParameter(nodeListRepo, "nodeListRepo");
        Intrinsics.checkNotNullParameter(nodeReader, "nodeReader");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");
        Intrinsics.checkNotNullParameter(nodeToFileMapper, "nodeToFileMapper");
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        Intrinsics.checkNotNullParameter(localNodeKitToFileItemMapper, "localNodeKitToFileItemMapper");

        // The order here differs from the parameter list: downloadService is moved from second to
        // seventh place, after linksProvider. Changing either list must keep this mapping to the
        // FileListUseCaseImpl constructor.
        return new FileListUseCaseImpl(
                sessionRepository,
                nodeListRepo,
                nodeReader,
                scopeManager,
                nodeToFileMapper,
                linksProvider,
                downloadService,
                localNodeKitToFileItemMapper
        );
    }

    /**
     * Checks the repository, manager and notifications provider for null in that order, then
     * passes them unchanged to FileDownloadUseCaseImpl.
     */
    public final FileDownloadUseCase provideDownloadUseCase(
            DownloadRepository downloadRepository,
            DownloadManager downloadManager,
            NotificationsProvider notificationsProvider
    ) {
        Intrinsics.checkNotNullParameter(downloadRepository, "downloadRepository");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(notificationsProvider, "notificationsProvider");

        return new FileDownloadUseCaseImpl(
                downloadRepository,
                downloadManager,
                notificationsProvider
        );
    }

    @FilesScope
    public final FileSyncUseCase provideFileSyncUseCase(
            @FreshSynchronizer Synchronizer freshSync,
            NodeReader nodeReader,
            NodeListRepository nodeListRepo,
            NodeEntityToFileItemMapper nodeToFileMapper,
            NetworkManager networkManager,
            @IncrementalSynchronizer IncrementalSync incrementalSync,
            CoroutineScopeManager scopeManager,
            @FileSyncDispatcher CoroutineDispatcher fileSyncDispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(freshSync, "freshSync");
        Intrinsics.checkNotNullParameter(nodeReader, "nodeReader");
        Intrinsics.checkNotNullParameter(nodeListRepo, "nodeListRepo");
        Intrinsics.checkNotNullParameter(nodeToFileMapper, "nodeToFileMapper");
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(incrementalSync, "incrementalSync");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");
        Intrinsics.checkNotNullParameter(fileSyncDispatcher, "fileSyncDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");

        // All nine arguments are passed in parameter order, including the dispatcher and logger
        // that the other use cases here do not receive.
        return new FileSyncUseCaseImpl(
                freshSync,
                nodeReader,
                nodeListRepo,
                nodeToFileMapper,
                networkManager,
                incrementalSync,
                scopeManager,
                fileSyncDispatcher,
                logger
        );
    }

    /**
     * The upload use case wraps the UploadManager built by UploadModule, together with the upload
     * repository and notifications provider.
     */
    public final FileUploadUseCase provideFileUploadUseCase(
            UploadRepository uploadRepository,
            UploadManager uploadManager,
            NotificationsProvider notificationsProvider
    ) {
        Intrinsics.checkNotNullParameter(uploadRepository, "uploadRepository");
        Intrinsics.checkNotNullParameter(uploadManager, "uploadManager");
        Intrinsics.checkNotNullParameter(notificationsProvider, "notificationsProvider");

        return new FileUploadUseCaseImpl(uploadRepository, uploadManager, notificationsProvider);
    }

    public final FileSearchUseCase provideFilesSearchUseCase(
            NetworkManager networkManager,
            FileSearchRepository databaseRepository,
            LocalNodeKitToFileItemMapper mapper,
            @IoDispatcher CoroutineDispatcher dispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(databaseRepository, "databaseRepository");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");

        return new FileSearchUseCaseImpl(networkManager, databaseRepository, mapper, dispatcher, logger);
    }

    /**
     * Gets a ReservedIdProvider and a NetworkManager alongside the operation and node list
     * repositories. All six values are checked and then forwarded in parameter order.
     */
    public final FileOperationUseCase provideOperationUseCase(
            OperationRepository operationRepo,
            ReservedIdProvider reservedIdProvider,
            NetworkManager networkManager,
            NodeListRepository nodeListRepository,
            CoroutineScopeManager scopeManager,
            NodeEntityToFileItemMapper entityToFileItemMapper
    ) {
        Intrinsics.checkNotNullParameter(operationRepo, "operationRepo");
        Intrinsics.checkNotNullParameter(reservedIdProvider, "reservedIdProvider");
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(nodeListRepository, "nodeListRepository");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");
        Intrinsics.checkNotNullParameter(entityToFileItemMapper, "entityToFileItemMapper");

        return new FileOperationUseCaseImpl(
                operationRepo,
                reservedIdProvider,
                networkManager,
                nodeListRepository,
                scopeManager,
                entityToFileItemMapper
        );
    }
}
