/*
 * Builds a DownloadManager for dependency injection by taking eleven dependencies from Providers
 * and passing them, with the DownloadModule, to the module's provideDownloadManager method. The
 * constructor and create only store the providers, so no dependency is resolved until get() runs.
 * get() resolves most providers at once, but wraps the download service and work manager providers
 * in Dagger Lazy holders, so those two are created only when the DownloadManager asks for them.
 * The static provideDownloadManager serves callers that already hold the resolved instances, and
 * it rejects a null result from the module.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.DownloadService;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * Implements Dagger's Factory, so get() is how an injector obtains the manager; the class keeps no
 * state beyond its final fields and caches nothing, so each get() returns whatever the module
 * builds on that call.
 */
public final class DownloadModule_ProvideDownloadManagerFactory implements Factory {

    /**
     * Module instance that does the actual construction; get() passes it as the instance argument
     * of the static method.
     */
    private final DownloadModule module;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    /**
     * Read only through DoubleCheck.lazy in get(); it reaches the module as the untyped Lazy
     * client parameter, not as a DownloadService.
     */
    private final Provider<DownloadService> downloadServiceProvider;
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    /**
     * Also read only through DoubleCheck.lazy; it reaches the module as the Lazy processScope
     * argument.
     */
    private final Provider<WorkManager> workManagerProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<LinksProvider> linksProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<FileSystemManager> fileManagerProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Stores the providers without calling any of them, so building the factory cannot fail on a
     * dependency that is not yet ready; failures show up only when get() runs.
     */
    public DownloadModule_ProvideDownloadManagerFactory(DownloadModule module,
                                                        Provider<SessionRepository> sessionRepositoryProvider,
                                                        Provider<DownloadService> downloadServiceProvider,
                                                        Provider<DownloadRepository> downloadRepositoryProvider,
                                                        Provider<WorkManager> workManagerProvider,
                                                        Provider<NotificationsProvider> notificationsProvider,
                                                        Provider<NodeListRepository> nodeListRepositoryProvider,
                                                        Provider<LinksProvider> linksProvider,
                                                        Provider<CacheRepository> cacheRepositoryProvider,
                                                        Provider<FileSystemManager> fileManagerProvider,
                                                        Provider<LoggerWrapper> loggerProvider,
                                                        Provider<Context> contextProvider) {
        this.module = module;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.downloadServiceProvider = downloadServiceProvider;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.workManagerProvider = workManagerProvider;
        this.notificationsProvider = notificationsProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.linksProvider = linksProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point with the same effect as the constructor; it checks nothing, so a null
     * provider is noticed only when get() uses it.
     */
    public static DownloadModule_ProvideDownloadManagerFactory create(DownloadModule module,
                                                                      Provider<SessionRepository> sessionRepositoryProvider,
                                                                      Provider<DownloadService> downloadServiceProvider,
                                                                      Provider<DownloadRepository> downloadRepositoryProvider,
                                                                      Provider<WorkManager> workManagerProvider,
                                                                      Provider<NotificationsProvider> notificationsProvider,
                                                                      Provider<NodeListRepository> nodeListRepositoryProvider,
                                                                      Provider<LinksProvider> linksProvider,
                                                                      Provider<CacheRepository> cacheRepositoryProvider,
                                                                      Provider<FileSystemManager> fileManagerProvider,
                                                                      Provider<LoggerWrapper> loggerProvider,
                                                                      Provider<Context> contextProvider) {
        return new DownloadModule_ProvideDownloadManagerFactory(module, sessionRepositoryProvider,
                downloadServiceProvider, downloadRepositoryProvider, workManagerProvider, notificationsProvider,
                nodeListRepositoryProvider, linksProvider, cacheRepositoryProvider, fileManagerProvider, loggerProvider, contextProvider);
    }

    /**
     * Lets code that already has resolved dependencies build the manager without a factory
     * instance; client and processScope are raw Lazy values, and the module decides when to call
     * their get().
     */
    public static DownloadManager provideDownloadManager(DownloadModule instance,
                                                         SessionRepository sessionRepository,
                                                         Lazy client,
                                                         DownloadRepository downloadRepository,
                                                         Lazy processScope,
                                                         NotificationsProvider notificationsProvider,
                                                         NodeListRepository nodeListRepository,
                                                         LinksProvider linksProvider,
                                                         CacheRepository cacheRepository,
                                                         FileSystemManager fileManager,
                                                         LoggerWrapper logger,
                                                         Context context) {
        DownloadManager downloadManager = instance.provideDownloadManager(sessionRepository, client, downloadRepository, processScope,
                notificationsProvider, nodeListRepository, linksProvider, cacheRepository, fileManager, logger, context);
        // Dagger's Preconditions.checkNotNull throws a NullPointerException if the module returned
        // null, so a null manager never reaches an injection site.
        Preconditions.checkNotNull(downloadManager);
        return downloadManager;
    }

    /**
     * DoubleCheck.lazy caches the first value its provider returns, so repeated get() calls on one
     * Lazy yield one instance; each call of this method makes new Lazy wrappers, so managers built
     * by separate calls do not share them.
     */
    @Override
    public DownloadManager get() {
        // Most providers are resolved with get() here. downloadServiceProvider and
        // workManagerProvider are not: each is wrapped with DoubleCheck.lazy and passed as
        // the client and processScope arguments, so this call never calls get() on either of them.
        return provideDownloadManager(module, sessionRepositoryProvider.get(), DoubleCheck.lazy(downloadServiceProvider),
                downloadRepositoryProvider.get(), DoubleCheck.lazy(workManagerProvider), notificationsProvider.get(),
                nodeListRepositoryProvider.get(), linksProvider.get(), cacheRepositoryProvider.get(),
                fileManagerProvider.get(), loggerProvider.get(), contextProvider.get());
    }
}
