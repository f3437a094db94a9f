/*
 * Supplies a FileDownloadUseCase to the Dagger graph from a UseCaseModule and three providers:
 * download repository, download manager and notifications. get() resolves all three on each call
 * and hands them, with the module, to the static provideDownloadUseCase. That method calls
 * UseCaseModule.provideDownloadUseCase and rejects a null result. Because the module method builds
 * a new FileDownloadUseCaseImpl per call, so does each get().
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.usecase.FileDownloadUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideDownloadUseCaseFactory implements Factory {
    /**
     * The module whose provideDownloadUseCase does the building; it is stored once and used on
     * every get().
     */
    private final UseCaseModule module;

    private final Provider<DownloadRepository> downloadRepositoryProvider;

    private final Provider<DownloadManager> downloadManagerProvider;

    private final Provider<NotificationsProvider> notificationsProvider;

    /**
     * Only stores the three providers. None is called until get().
     */
    public UseCaseModule_ProvideDownloadUseCaseFactory(UseCaseModule module,
            Provider<DownloadRepository> downloadRepositoryProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<NotificationsProvider> notificationsProvider) {
        this.module = module;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.notificationsProvider = notificationsProvider;
    }

    /**
     * Static equivalent of the constructor; the providers go in the order repository, manager,
     * notifications.
     */
    public static UseCaseModule_ProvideDownloadUseCaseFactory create(UseCaseModule module,
            Provider<DownloadRepository> downloadRepositoryProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<NotificationsProvider> notificationsProvider) {
        return new UseCaseModule_ProvideDownloadUseCaseFactory(module, downloadRepositoryProvider, downloadManagerProvider, notificationsProvider);
    }

    /**
     * Both get() and direct callers use this method. The order matches the module: repository,
     * manager, notifications. The module's result goes through Preconditions.checkNotNullFromProvides before return.
     */
    public static FileDownloadUseCase provideDownloadUseCase(UseCaseModule instance,
            DownloadRepository downloadRepository, DownloadManager downloadManager,
            NotificationsProvider notificationsProvider) {
        FileDownloadUseCase provideDownloadUseCase = instance.provideDownloadUseCase(downloadRepository, downloadManager, notificationsProvider);
        // A null use case from the module is turned into a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideDownloadUseCase);
        return provideDownloadUseCase;
    }

    @Override
    public FileDownloadUseCase get() {
        // The repository, then the manager, then the notifications provider are resolved on every
        // call, and then the module is invoked.
        return provideDownloadUseCase(this.module, this.downloadRepositoryProvider.get(), this.downloadManagerProvider.get(), this.notificationsProvider.get());
    }
}
