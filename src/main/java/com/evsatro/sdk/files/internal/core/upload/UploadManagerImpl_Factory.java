/*
 * Builds UploadManagerImpl instances for dependency injection from seven providers. The
 * constructor or create stores the providers. Each get call then resolves them and passes the
 * results to newInstance, which calls the UploadManagerImpl constructor. Nothing is cached here,
 * so every get yields a new manager with its own lazy WorkManager handle.
 */
package com.evsatro.sdk.files.internal.core.upload;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class UploadManagerImpl_Factory implements Factory {
    /**
     * The providers are set only in the constructor and are read again on every get call.
     */
    private final Provider<FileSystemManager> fileSystemManagerProvider;
    private final Provider<LinksProvider> linksProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NodeListRepository> nodeListRepositoryProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * Parameters arrive in UploadManagerImpl constructor order, not in the alphabetical order of
     * the fields; create and get must keep that same positional order.
     */
    public UploadManagerImpl_Factory(
            Provider<WorkManager> provider,
            Provider<UploadRepository> provider2,
            Provider<NodeListRepository> provider3,
            Provider<LinksProvider> provider4,
            Provider<FileSystemManager> provider5,
            Provider<NotificationsProvider> provider6,
            Provider<LoggerWrapper> provider7) {
        this.workManagerProvider = provider;
        this.uploadRepositoryProvider = provider2;
        this.nodeListRepositoryProvider = provider3;
        this.linksProvider = provider4;
        this.fileSystemManagerProvider = provider5;
        this.notificationsProvider = provider6;
        this.loggerProvider = provider7;
    }

    /**
     * Static entry point equal to calling the constructor with the same seven providers in the
     * same order.
     */
    public static UploadManagerImpl_Factory create(
            Provider<WorkManager> provider,
            Provider<UploadRepository> provider2,
            Provider<NodeListRepository> provider3,
            Provider<LinksProvider> provider4,
            Provider<FileSystemManager> provider5,
            Provider<NotificationsProvider> provider6,
            Provider<LoggerWrapper> provider7) {
        return new UploadManagerImpl_Factory(
                provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds a manager directly from resolved values, bypassing the providers; the work manager
     * must already be wrapped in a Lazy, which is taken as a raw type.
     */
    public static UploadManagerImpl newInstance(
            Lazy workManager,
            UploadRepository uploadRepository,
            NodeListRepository nodeListRepository,
            LinksProvider linksProvider,
            FileSystemManager fileSystemManager,
            NotificationsProvider notificationsProvider,
            LoggerWrapper loggerWrapper) {
        return new UploadManagerImpl(
                workManager,
                uploadRepository,
                nodeListRepository,
                linksProvider,
                fileSystemManager,
                notificationsProvider,
                loggerWrapper);
    }

    /**
     * All dependencies except the work manager are resolved eagerly on each call, so a provider
     * that creates new objects gives each manager its own.
     */
    @Override
    public UploadManagerImpl get() {
        // The work manager is not fetched here: DoubleCheck.lazy calls its provider at most once,
        // on the Lazy's first get, and reuses that value afterwards, with a new Lazy made for each
        // call.
        return newInstance(
                // the work manager is handed over as a lazy handle
                DoubleCheck.lazy(this.workManagerProvider),
                this.uploadRepositoryProvider.get(),
                this.nodeListRepositoryProvider.get(),
                this.linksProvider.get(),
                this.fileSystemManagerProvider.get(),
                this.notificationsProvider.get(),
                this.loggerProvider.get());
    }
}
