/*
 * A Dagger factory that builds CacheFilesManagerImpl from six providers: download repository,
 * download manager, node list repository, cache repository, file system manager and logger.
 * create() and the constructor only store providers; nothing is resolved until get(), which pulls
 * one value from each provider and hands them to newInstance. Each get() call therefore constructs
 * a new CacheFilesManagerImpl unless the caller keeps the result.
 */
package com.evsatro.sdk.files.internal.core.cache;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheFilesManagerImpl_Factory implements Factory {
    /**
     * The fields are ordered by name, while the constructor and newInstance follow the
     * CacheFilesManagerImpl parameter order; assignment is by name, so the two orders need not
     * match.
     */
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<FileSystemManager> systemFileManagerProvider;

    /**
     * Every provider has a distinct type parameter, so passing two of them in the wrong order
     * fails to compile instead of wiring the wrong dependency.
     */
    public CacheFilesManagerImpl_Factory(Provider<DownloadRepository> downloadRepository,
                                         Provider<DownloadManager> downloadManager,
                                         Provider<NodeListRepository> nodeListRepository,
                                         Provider<CacheRepository> cacheRepository,
                                         Provider<FileSystemManager> systemFileManager,
                                         Provider<LoggerWrapper> logger) {
        this.downloadRepositoryProvider = downloadRepository;
        this.downloadManagerProvider = downloadManager;
        this.nodeListRepositoryProvider = nodeListRepository;
        this.cacheRepositoryProvider = cacheRepository;
        this.systemFileManagerProvider = systemFileManager;
        this.loggerProvider = logger;
    }

    @Override
    public CacheFilesManagerImpl get() {
        // Resolves the providers left to right in constructor order; if any provider throws,
        // construction stops before CacheFilesManagerImpl is created and later providers are not
        // asked.
        return newInstance(this.downloadRepositoryProvider.get(), this.downloadManagerProvider.get(), this.nodeListRepositoryProvider.get(), this.cacheRepositoryProvider.get(), this.systemFileManagerProvider.get(), this.loggerProvider.get());
    }

    public static CacheFilesManagerImpl_Factory create(Provider<DownloadRepository> downloadRepository,
                                                       Provider<DownloadManager> downloadManager,
                                                       Provider<NodeListRepository> nodeListRepository,
                                                       Provider<CacheRepository> cacheRepository,
                                                       Provider<FileSystemManager> systemFileManager,
                                                       Provider<LoggerWrapper> logger) {
        // Keeps the constructor's argument order, so a caller of create() lists providers exactly
        // as the constructor does.
        return new CacheFilesManagerImpl_Factory(downloadRepository, downloadManager, nodeListRepository, cacheRepository, systemFileManager, logger);
    }

    /**
     * Takes already-resolved dependencies, letting callers skip the providers, and forwards them
     * unchanged in the same order to the CacheFilesManagerImpl constructor.
     */
    public static CacheFilesManagerImpl newInstance(DownloadRepository downloadRepository,
                                                    DownloadManager downloadManager,
                                                    NodeListRepository nodeListRepository,
                                                    CacheRepository cacheRepository,
                                                    FileSystemManager systemFileManager,
                                                    LoggerWrapper logger) {
        return new CacheFilesManagerImpl(downloadRepository, downloadManager, nodeListRepository, cacheRepository, systemFileManager, logger);
    }
}
