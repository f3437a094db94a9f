/*
 * Dagger factory for the CacheFilesManager binding. It keeps one provider per parameter of
 * CacheModule.provideCacheFilesManager. Each get call pulls a value from every provider and passes
 * them in parameter order to the static provideCacheFilesManager, which calls the module and
 * refuses a null result. The factory stores no built instance, so whether dependencies are shared
 * depends only on what the providers return.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.cache.CacheFilesManager;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheModule_ProvideCacheFilesManagerFactory implements Factory {
    /**
     * The module whose provideCacheFilesManager performs the actual construction.
     */
    private final CacheModule module;
    /**
     * The six providers are queried only inside get, never in the constructor, so building the
     * factory creates no dependency.
     */
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<FileSystemManager> fileManagerProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Stores the references only; no provider is invoked here.
     */
    public CacheModule_ProvideCacheFilesManagerFactory(CacheModule module, Provider<DownloadRepository> downloadRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<FileSystemManager> fileManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Returns a new factory on every call, with the arguments forwarded unchanged and in the same
     * order.
     */
    public static CacheModule_ProvideCacheFilesManagerFactory create(CacheModule module, Provider<DownloadRepository> downloadRepositoryProvider, Provider<DownloadManager> downloadManagerProvider, Provider<NodeListRepository> nodeListRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<FileSystemManager> fileManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        return new CacheModule_ProvideCacheFilesManagerFactory(module, downloadRepositoryProvider, downloadManagerProvider, nodeListRepositoryProvider, cacheRepositoryProvider, fileManagerProvider, loggerProvider);
    }

    /**
     * get and direct callers share this path, so every instance passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static CacheFilesManager provideCacheFilesManager(CacheModule module, DownloadRepository downloadRepository, DownloadManager downloadManager, NodeListRepository nodeListRepository, CacheRepository cacheRepository, FileSystemManager fileManager, LoggerWrapper logger) {
        // The module builds a new CacheFilesManagerImpl on every call, so repeated get calls give
        // distinct managers.
        CacheFilesManager cacheFilesManager = module.provideCacheFilesManager(downloadRepository, downloadManager, nodeListRepository, cacheRepository, fileManager, logger);
        // Throws a NullPointerException if the module returned null, so this method never returns
        // null.
        Preconditions.checkNotNullFromProvides(cacheFilesManager);
        return cacheFilesManager;
    }

    @Override
    public CacheFilesManager get() {
        // Calls each provider once, in the module's parameter order. If any provider throws,
        // construction stops before the module is reached.
        return provideCacheFilesManager(this.module, this.downloadRepositoryProvider.get(), this.downloadManagerProvider.get(), this.nodeListRepositoryProvider.get(), this.cacheRepositoryProvider.get(), this.fileManagerProvider.get(), this.loggerProvider.get());
    }
}
