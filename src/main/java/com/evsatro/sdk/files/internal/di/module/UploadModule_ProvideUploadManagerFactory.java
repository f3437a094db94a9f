/*
 * Supplies an UploadManager to the Dagger graph from an UploadModule and seven providers. On each
 * get(), six providers are resolved straight away. The work manager provider is wrapped in
 * DoubleCheck.lazy instead, so the WorkManager is only fetched when the upload manager first needs
 * it. The values go to the static provideUploadManager, which calls
 * UploadModule.provideUploadManager and rejects a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class UploadModule_ProvideUploadManagerFactory implements Factory {
    private final UploadModule module;

    /**
     * This is declared as Provider<WorkManager>, while the module parameter has type a_2. get()
     * hands this provider to DoubleCheck.lazy instead of calling get() on it.
     */
    private final Provider<WorkManager> workManagerProvider;

    /**
     * The remaining providers are each asked for a value on every get(); their position in the
     * argument list is fixed by provideUploadManager.
     */
    private final Provider<UploadRepository> uploadRepositoryProvider;

    private final Provider<NodeListRepository> nodeListRepositoryProvider;

    private final Provider<LinksProvider> linksProvider;

    private final Provider<FileSystemManager> fileSystemManagerProvider;

    private final Provider<NotificationsProvider> notificationsProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the references. Neither the WorkManager nor any other dependency is requested
     * here.
     */
    public UploadModule_ProvideUploadManagerFactory(UploadModule module,
            Provider<WorkManager> workManagerProvider,
            Provider<UploadRepository> uploadRepositoryProvider,
            Provider<NodeListRepository> nodeListRepositoryProvider,
            Provider<LinksProvider> linksProvider,
            Provider<FileSystemManager> fileSystemManagerProvider,
            Provider<NotificationsProvider> notificationsProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.workManagerProvider = workManagerProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.nodeListRepositoryProvider = nodeListRepositoryProvider;
        this.linksProvider = linksProvider;
        this.fileSystemManagerProvider = fileSystemManagerProvider;
        this.notificationsProvider = notificationsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static equivalent of the constructor. The providers must be passed in the order work
     * manager, upload repository, node list repository, links, file system, notifications, logger.
     */
    public static UploadModule_ProvideUploadManagerFactory create(UploadModule module,
            Provider<WorkManager> workManagerProvider,
            Provider<UploadRepository> uploadRepositoryProvider,
            Provider<NodeListRepository> nodeListRepositoryProvider,
            Provider<LinksProvider> linksProvider,
            Provider<FileSystemManager> fileSystemManagerProvider,
            Provider<NotificationsProvider> notificationsProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new UploadModule_ProvideUploadManagerFactory(module, workManagerProvider, uploadRepositoryProvider, nodeListRepositoryProvider, linksProvider, fileSystemManagerProvider, notificationsProvider, loggerProvider);
    }

    /**
     * Positions must match the module method: work manager, upload repository, node list
     * repository, links, file system, notifications, logger. The module's result passes through
     * Preconditions.checkNotNullFromProvides before return.
     */
    public static UploadManager provideUploadManager(UploadModule instance,
            Lazy workManager, UploadRepository uploadRepository,
            NodeListRepository nodeListRepository, LinksProvider linksProvider,
            FileSystemManager fileSystemManager, NotificationsProvider notificationsProvider,
            LoggerWrapper logger) {
        UploadManager provideUploadManager = instance.provideUploadManager(workManager, uploadRepository, nodeListRepository, linksProvider, fileSystemManager, notificationsProvider, logger);
        // If the module returns null, a NullPointerException is thrown here rather than a null
        // UploadManager being returned.
        Preconditions.checkNotNullFromProvides(provideUploadManager);
        return provideUploadManager;
    }

    /**
     * Every call resolves the six other providers, and the work manager provider alone goes
     * through DoubleCheck.lazy. The module builds a new UploadManagerImpl each time, so this factory never
     * reuses one on its own.
     */
    @Override
    public UploadManager get() {
        // DoubleCheck.lazy makes a new wrapper on each call. The first Lazy.get() on that wrapper
        // calls workManagerProvider.get(), and later calls return the same object. For example,
        // two get() calls give two managers, and each manager's wrapper asks the provider once.
        return provideUploadManager(this.module, DoubleCheck.lazy(this.workManagerProvider), this.uploadRepositoryProvider.get(), this.nodeListRepositoryProvider.get(), this.linksProvider.get(), this.fileSystemManagerProvider.get(), this.notificationsProvider.get(), this.loggerProvider.get());
    }
}
