/*
 * Builds DownloadManagerImpl instances for dependency injection by pulling each of its eleven
 * dependencies from a Provider. get() resolves nine providers immediately. It wraps the
 * DownloadService and WorkManager providers in DoubleCheck.lazy, so those two are obtained only
 * when the manager first calls get() on the Lazy, and are then cached. The static create method
 * wires providers into a factory, and newInstance turns already-resolved values into the manager;
 * get() chains the two steps.
 */
package com.evsatro.sdk.files.internal.core.download;

import android.content.Context;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.DownloadService;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Holds only providers, not resolved objects, so constructing the factory creates no dependencies.
 * Fields are kept in name order, while every method takes them in constructor order.
 */
public final class DownloadManagerImpl_Factory implements Factory<DownloadManagerImpl> {
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<DownloadService> downloadServiceProvider;
    private final Provider<LinksProvider> linksProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<SessionRepository> sessionRepoProvider;
    private final Provider<FileSystemManager> systemFileManagerProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * Stores each provider without calling it. All eleven parameters have distinct types, so a
     * reordered argument list fails to compile rather than silently miswiring.
     */
    public DownloadManagerImpl_Factory(Provider<SessionRepository> sessionRepoProvider, Provider<DownloadService> downloadServiceProvider, Provider<DownloadRepository> downloadRepositoryProvider, Provider<WorkManager> workManagerProvider, Provider<NotificationsProvider> notificationsProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<LinksProvider> linksProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<FileSystemManager> systemFileManagerProvider, Provider<LoggerWrapper> loggerProvider, Provider<Context> contextProvider) {
        this.sessionRepoProvider = sessionRepoProvider;
        this.downloadServiceProvider = downloadServiceProvider;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.workManagerProvider = workManagerProvider;
        this.notificationsProvider = notificationsProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.linksProvider = linksProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.systemFileManagerProvider = systemFileManagerProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new DownloadManagerImpl. For example, two calls to get() yield two
     * managers, each with its own Lazy wrappers, so a DownloadService obtained through one wrapper
     * is not cached in the other.
     */
    @Override
    public DownloadManagerImpl get() {
        return newInstance(this.sessionRepoProvider.get(), DoubleCheck.lazy(this.downloadServiceProvider), this.downloadRepositoryProvider.get(), DoubleCheck.lazy(this.workManagerProvider), this.notificationsProvider.get(), this.nodeListRepositoryProvider.get(), this.linksProvider.get(), this.cacheRepositoryProvider.get(), this.systemFileManagerProvider.get(), this.loggerProvider.get(), this.contextProvider.get());
    }

    /**
     * Takes the providers in the same order as the constructor and returns a fresh factory without
     * resolving anything.
     */
    public static DownloadManagerImpl_Factory create(Provider<SessionRepository> sessionRepoProvider, Provider<DownloadService> downloadServiceProvider, Provider<DownloadRepository> downloadRepositoryProvider, Provider<WorkManager> workManagerProvider, Provider<NotificationsProvider> notificationsProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<LinksProvider> linksProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<FileSystemManager> systemFileManagerProvider, Provider<LoggerWrapper> loggerProvider, Provider<Context> contextProvider) {
        return new DownloadManagerImpl_Factory(sessionRepoProvider, downloadServiceProvider, downloadRepositoryProvider, workManagerProvider, notificationsProvider, nodeListRepositoryProvider, linksProvider, cacheRepositoryProvider, systemFileManagerProvider, loggerProvider, contextProvider);
    }

    /**
     * Accepts Lazy wrappers, not instances, for DownloadService and WorkManager, so a caller
     * building the manager by hand must supply Lazy values. Argument order follows the
     * DownloadManagerImpl constructor exactly.
     */
    public static DownloadManagerImpl newInstance(SessionRepository sessionRepo, Lazy<DownloadService> downloadService, DownloadRepository downloadRepository, Lazy<WorkManager> workManager, NotificationsProvider notificationsProvider, NodeListRepository nodeListRepository, LinksProvider linksProvider, CacheRepository cacheRepository, FileSystemManager systemFileManager, LoggerWrapper logger, Context context) {
        return new DownloadManagerImpl(sessionRepo, downloadService, downloadRepository, workManager, notificationsProvider, nodeListRepository, linksProvider, cacheRepository, systemFileManager, logger, context);
    }
}
