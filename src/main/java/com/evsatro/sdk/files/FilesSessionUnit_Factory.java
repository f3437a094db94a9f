/*
 * Builds FilesSessionUnit instances for Dagger injection. The constructor keeps nine providers
 * unresolved. Each get() call resolves all nine, left to right, and passes the values to
 * newInstance, which calls the FilesSessionUnit constructor in that same order. Building the
 * factory therefore creates no scope manager, download, upload, offline or notification
 * collaborator.
 */
package com.evsatro.sdk.files;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.core.upload.UploadWorker;
import com.evsatro.sdk.files.internal.usecase.repo.DataCleanupRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FilesSessionUnit_Factory implements Factory {
    /**
     * Fields hold providers, not values, so every get() asks each provider again.
     */
    private final Provider<CoreUtilities> coreUtilitiesProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;
    private final Provider<DataCleanupRepository> dataCleanupRepoProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final Provider<OfflineFilesManager> offlineFilesManagerProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    /**
     * The type here is the nested UploadWorker.Factory, not UploadWorker itself.
     */
    private final Provider<UploadWorker.Factory> uploadWorkerFactoryProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Assigns each provider as given, with no null checks. A null provider fails only when get()
     * calls it.
     */
    public FilesSessionUnit_Factory(Provider<CoreUtilities> coreUtilitiesProvider, Provider<CoroutineScopeManager> scopeManagerProvider, Provider<DataCleanupRepository> dataCleanupRepoProvider, Provider<DownloadManager> downloadManagerProvider, Provider<UploadManager> uploadManagerProvider, Provider<OfflineFilesManager> offlineFilesManagerProvider, Provider<NotificationsProvider> notificationsProvider, Provider<UploadWorker.Factory> uploadWorkerFactoryProvider, Provider<LoggerWrapper> loggerProvider) {
        this.coreUtilitiesProvider = coreUtilitiesProvider;
        this.scopeManagerProvider = scopeManagerProvider;
        this.dataCleanupRepoProvider = dataCleanupRepoProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.offlineFilesManagerProvider = offlineFilesManagerProvider;
        this.notificationsProvider = notificationsProvider;
        this.uploadWorkerFactoryProvider = uploadWorkerFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static equivalent of the constructor, with the same nine providers in the same order.
     */
    public static FilesSessionUnit_Factory create(Provider<CoreUtilities> coreUtilitiesProvider, Provider<CoroutineScopeManager> scopeManagerProvider, Provider<DataCleanupRepository> dataCleanupRepoProvider, Provider<DownloadManager> downloadManagerProvider, Provider<UploadManager> uploadManagerProvider, Provider<OfflineFilesManager> offlineFilesManagerProvider, Provider<NotificationsProvider> notificationsProvider, Provider<UploadWorker.Factory> uploadWorkerFactoryProvider, Provider<LoggerWrapper> loggerProvider) {
        return new FilesSessionUnit_Factory(coreUtilitiesProvider, scopeManagerProvider, dataCleanupRepoProvider, downloadManagerProvider, uploadManagerProvider, offlineFilesManagerProvider, notificationsProvider, uploadWorkerFactoryProvider, loggerProvider);
    }

    /**
     * Builds the unit from already-resolved values and skips the providers. The parameter order
     * matches the constructor call below, and reordering one requires reordering the other.
     */
    public static FilesSessionUnit newInstance(CoreUtilities coreUtilities, CoroutineScopeManager scopeManager, DataCleanupRepository dataCleanupRepository, DownloadManager downloadManager, UploadManager uploadManager, OfflineFilesManager offlineFilesManager, NotificationsProvider notificationsProvider, UploadWorker.Factory uploadWorkerFactory, LoggerWrapper logger) {
        return new FilesSessionUnit(coreUtilities, scopeManager, dataCleanupRepository, downloadManager, uploadManager, offlineFilesManager, notificationsProvider, uploadWorkerFactory, logger);
    }

    @Override
    public FilesSessionUnit get() {
        // Returns a new FilesSessionUnit on every call. Java evaluates these arguments left to
        // right, so any side effects of resolving providers happen in declaration order. Whether
        // instances such as the logger are shared between units is decided by the providers'
        // scopes.
        return newInstance(coreUtilitiesProvider.get(), scopeManagerProvider.get(), dataCleanupRepoProvider.get(), downloadManagerProvider.get(), uploadManagerProvider.get(), offlineFilesManagerProvider.get(), notificationsProvider.get(), uploadWorkerFactoryProvider.get(), loggerProvider.get());
    }
}
