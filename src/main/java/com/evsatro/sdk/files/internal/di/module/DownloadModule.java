/*
 * Builds the DownloadManager by passing eleven collaborators, in parameter order, to a new
 * DownloadManagerImpl. The collaborators cover session, repositories, notifications, links, cache,
 * file system, logger and context. The method is marked @FilesScope for the files component.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.download.DownloadManagerImpl;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.Lazy;

public final class DownloadModule {

    @FilesScope
    public final DownloadManager provideDownloadManager(
            SessionRepository sessionRepository,
            Lazy downloadService,
            DownloadRepository downloadRepository,
            Lazy workManager,
            NotificationsProvider notificationsProvider,
            NodeListRepository nodeListRepository,
            LinksProvider linksProvider,
            CacheRepository cacheRepository,
            FileSystemManager fileManager,
            @LibraryLogger LoggerWrapper logger,
            Context context
    ) {
        // The arguments follow the parameter order, with context last.
        return new DownloadManagerImpl(
                sessionRepository,
                downloadService,
                downloadRepository,
                workManager,
                notificationsProvider,
                nodeListRepository,
                linksProvider,
                cacheRepository,
                fileManager,
                logger,
                context
        );
    }
}
