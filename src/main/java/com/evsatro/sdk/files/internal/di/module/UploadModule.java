/*
 * Builds the upload manager for the files library. provideUploadManager rejects any null argument
 * and then constructs an UploadManagerImpl. The work manager is passed in as a lazily resolved
 * value, alongside the upload and node list repositories, links, file system, notifications and
 * the library logger. The method carries @FilesScope, but every call to it constructs a new
 * instance.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.core.upload.UploadManagerImpl;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.Lazy;

public final class UploadModule {
    /**
     * The work manager comes in as a dagger.Lazy rather than as a value, so it is not resolved
     * until UploadManagerImpl asks for it; the matching factory supplies it by wrapping its
     * provider in DoubleCheck.lazy.
     */
    @FilesScope
    public final UploadManager provideUploadManager(
            Lazy workManager,
            UploadRepository uploadRepository,
            NodeListRepository nodeListRepository,
            LinksProvider linksProvider,
            FileSystemManager fileSystemManager,
            NotificationsProvider notificationsProvider,
            @LibraryLogger LoggerWrapper logger
    ) {
        // Every argument goes to Intrinsics.checkNotNullParameter with its own parameter name before UploadManagerImpl is
        // constructed.
        Intrinsics.checkNotNullParameter(workManager, "workManager");
        // All of these checks run before any object is built, so one null argument means no
        // UploadManagerImpl is constructed.
        Intrinsics.checkNotNullParameter(uploadRepository, "uploadRepository");
        Intrinsics.checkNotNullParameter(nodeListRepository, "nodeListRepository");
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        Intrinsics.checkNotNullParameter(fileSystemManager, "fileSystemManager");
        Intrinsics.checkNotNullParameter(notificationsProvider, "notificationsProvider");
        Intrinsics.checkNotNullParameter(logger, "logger");

        // The constructor takes the arguments in exactly the parameter order, and the Lazy is
        // passed through without being resolved.
        return new UploadManagerImpl(
                workManager,
                uploadRepository,
                nodeListRepository,
                linksProvider,
                fileSystemManager,
                notificationsProvider,
                logger
        );
    }
}
