/*
 * Adapts OfflineModule to Dagger's Factory contract for OfflineFilesManager. The constructor or
 * create() stores the module and ten providers. get() resolves nine of them, wraps the sync
 * service provider in DoubleCheck.lazy, and passes everything to the static
 * provideOfflineFilesManager, which calls the module and rejects a null result. Fields are final
 * and set once, and nothing is cached, so each get() produces a new manager from whatever the
 * providers return at that moment.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class OfflineModule_ProvideOfflineFilesManagerFactory implements Factory {
    /**
     * The same module object serves every get(). OfflineModule has no fields, so repeated calls
     * cannot influence each other through it.
     */
    private final OfflineModule module;
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<OfflineInfoRepository> offlineInfoRepositoryProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    /**
     * This is typed as Provider<SyncService>, while the module takes a raw Lazy. DoubleCheck.lazy
     * bridges the two: it produces a Lazy that calls this provider's get() on first use and
     * returns that same SyncService on later uses of that Lazy.
     */
    private final Provider<SyncService> syncServiceProvider;
    private final Provider<FileSystemManager> fileManagerProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Each providerN is assigned by position to the field for the module's Nth argument. No
     * provider is null-checked here, so a null one is only detected when get() uses it.
     */
    public OfflineModule_ProvideOfflineFilesManagerFactory(OfflineModule offlineModule, Provider<DownloadRepository> provider, Provider<UploadRepository> provider2, Provider<OfflineInfoRepository> provider3, Provider<NodeListRepository> provider4, Provider<DownloadManager> provider5, Provider<UploadManager> provider6, Provider<SessionRepository> provider7, Provider<SyncService> provider8, Provider<FileSystemManager> provider9, Provider<LoggerWrapper> provider10) {
        this.module = offlineModule;
        this.downloadRepositoryProvider = provider;
        this.uploadRepositoryProvider = provider2;
        this.offlineInfoRepositoryProvider = provider3;
        this.nodeListRepositoryProvider = provider4;
        this.downloadManagerProvider = provider5;
        this.uploadManagerProvider = provider6;
        this.sessionRepositoryProvider = provider7;
        this.syncServiceProvider = provider8;
        this.fileManagerProvider = provider9;
        this.loggerProvider = provider10;
    }

    /**
     * Equivalent to calling the constructor with the same arguments.
     */
    public static OfflineModule_ProvideOfflineFilesManagerFactory create(OfflineModule offlineModule, Provider<DownloadRepository> provider, Provider<UploadRepository> provider2, Provider<OfflineInfoRepository> provider3, Provider<NodeListRepository> provider4, Provider<DownloadManager> provider5, Provider<UploadManager> provider6, Provider<SessionRepository> provider7, Provider<SyncService> provider8, Provider<FileSystemManager> provider9, Provider<LoggerWrapper> provider10) {
        return new OfflineModule_ProvideOfflineFilesManagerFactory(offlineModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Usable without a factory instance when the caller already holds resolved values. The Lazy is
     * passed through untouched, so whether and when the sync service is obtained is decided by the
     * module and the manager it builds.
     */
    public static OfflineFilesManager provideOfflineFilesManager(OfflineModule offlineModule, DownloadRepository downloadRepository, UploadRepository uploadRepository, OfflineInfoRepository offlineInfoRepository, NodeListRepository nodeListRepository, DownloadManager downloadManager, UploadManager uploadManager, SessionRepository sessionRepository, Lazy syncService, FileSystemManager fileSystemManager, LoggerWrapper loggerWrapper) {
        OfflineFilesManager provideOfflineFilesManager = offlineModule.provideOfflineFilesManager(downloadRepository, uploadRepository, offlineInfoRepository, nodeListRepository, downloadManager, uploadManager, sessionRepository, syncService, fileSystemManager, loggerWrapper);
        // The manager returned by the module passes through Preconditions.checkNotNullFromProvides before it is handed back.
        Preconditions.checkNotNullFromProvides(provideOfflineFilesManager);
        return provideOfflineFilesManager;
    }

    @Override
    public OfflineFilesManager get() {
        // On every call the providers are resolved left to right in argument order, and the module
        // builds a new manager. syncService is the only one not read with get(): its Provider
        // object is handed to DoubleCheck.lazy, and that result fills the a_2 parameter. If any get() throws,
        // the providers after it are not touched and the module is never called.
        return provideOfflineFilesManager(this.module, this.downloadRepositoryProvider.get(), this.uploadRepositoryProvider.get(), this.offlineInfoRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), this.downloadManagerProvider.get(), this.uploadManagerProvider.get(), this.sessionRepositoryProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.fileManagerProvider.get(), this.loggerProvider.get());
    }
}
