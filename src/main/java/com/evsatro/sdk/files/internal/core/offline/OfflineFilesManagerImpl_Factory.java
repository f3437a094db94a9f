/*
 * Builds OfflineFilesManagerImpl instances from ten providers covering repositories, the download
 * and upload managers, the session, sync, the file system and logging. get() resolves nine of them
 * at once and wraps only SyncService in DoubleCheck.lazy. That defers obtaining SyncService until
 * the offline manager first calls Lazy.get(), and then reuses that instance. Because
 * DownloadManager and UploadManager are resolved eagerly, creating an offline manager through
 * get() also obtains both of those managers at that moment.
 */
package com.evsatro.sdk.files.internal.core.offline;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Providers are stored, not resolved, so holding this factory creates no managers or repositories.
 */
public final class OfflineFilesManagerImpl_Factory implements Factory<OfflineFilesManagerImpl> {
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<OfflineInfoRepository> offlineInfoRepositoryProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<FileSystemManager> systemFileManagerProvider;
    private final Provider<SyncService> syncServiceProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;

    /**
     * Argument order here is shared by create and newInstance. All ten types differ, so a
     * reordering fails to compile.
     */
    public OfflineFilesManagerImpl_Factory(Provider<DownloadRepository> downloadRepositoryProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<OfflineInfoRepository> offlineInfoRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<UploadManager> uploadManagerProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<FileSystemManager> systemFileManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.offlineInfoRepositoryProvider = offlineInfoRepositoryProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.systemFileManagerProvider = systemFileManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Calling get() twice yields two OfflineFilesManagerImpl objects and two separate Lazy
     * wrappers, so each defers its own SyncService lookup.
     */
    @Override
    public OfflineFilesManagerImpl get() {
        // Java evaluates arguments left to right, so downloadRepository is obtained before
        // uploadRepository and the managers. If a provider throws, later providers are not called
        // and no manager is built.
        return newInstance(this.downloadRepositoryProvider.get(), this.uploadRepositoryProvider.get(), this.offlineInfoRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), this.downloadManagerProvider.get(), this.uploadManagerProvider.get(), this.sessionRepositoryProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.systemFileManagerProvider.get(), this.loggerProvider.get());
    }

    /**
     * Stores the providers via the constructor and resolves none of them.
     */
    public static OfflineFilesManagerImpl_Factory create(Provider<DownloadRepository> downloadRepositoryProvider, Provider<UploadRepository> uploadRepositoryProvider, Provider<OfflineInfoRepository> offlineInfoRepositoryProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<UploadManager> uploadManagerProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<SyncService> syncServiceProvider, Provider<FileSystemManager> systemFileManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        return new OfflineFilesManagerImpl_Factory(downloadRepositoryProvider, uploadRepositoryProvider, offlineInfoRepositoryProvider, nodeListRepositoryProvider, downloadManagerProvider, uploadManagerProvider, sessionRepositoryProvider, syncServiceProvider, systemFileManagerProvider, loggerProvider);
    }

    /**
     * Needs a Lazy<SyncService>. Each call constructs a new OfflineFilesManagerImpl with the
     * arguments in exactly this order.
     */
    public static OfflineFilesManagerImpl newInstance(DownloadRepository downloadRepository, UploadRepository uploadRepository, OfflineInfoRepository offlineInfoRepository, NodeListRepository nodeListRepository, DownloadManager downloadManager, UploadManager uploadManager, SessionRepository sessionRepository, Lazy<SyncService> syncService, FileSystemManager systemFileManager, LoggerWrapper logger) {
        return new OfflineFilesManagerImpl(downloadRepository, uploadRepository, offlineInfoRepository, nodeListRepository, downloadManager, uploadManager, sessionRepository, syncService, systemFileManager, logger);
    }
}
