/*
 * Builds the CacheFilesManager by handing six collaborators to a new CacheFilesManagerImpl: the
 * download and node-list repositories, the download manager, the cache repository, file system
 * access and the library logger.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.cache.CacheFilesManager;
import com.evsatro.sdk.files.internal.core.cache.CacheFilesManagerImpl;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

public final class CacheModule {

    public final CacheFilesManager provideCacheFilesManager(
            DownloadRepository downloadRepository,
            DownloadManager downloadManager,
            NodeListRepository nodeListRepository,
            CacheRepository cacheRepository,
            FileSystemManager fileManager,
            @LibraryLogger LoggerWrapper logger
    ) {
        // The arguments follow the same order as the parameters above.
        return new CacheFilesManagerImpl(
                downloadRepository,
                downloadManager,
                nodeListRepository,
                cacheRepository,
                fileManager,
                logger
        );
    }
}
