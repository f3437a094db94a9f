/*
 * A dependency-injection factory assembles FileDownloadUseCaseImpl from a download repository, a
 * download manager and a notifications provider, each resolved from its stored Provider when get()
 * is called.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloadUseCaseImpl_Factory implements Factory {
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<NotificationsProvider> notificationsProvider;

    /**
     * Arguments are positional: provider feeds the repository, provider2 the manager and provider3
     * the notifications source, matching the constructor order used by newInstance.
     */
    public FileDownloadUseCaseImpl_Factory(Provider<DownloadRepository> provider, Provider<DownloadManager> provider2, Provider<NotificationsProvider> provider3) {
        this.downloadRepositoryProvider = provider;
        this.downloadManagerProvider = provider2;
        this.notificationsProvider = provider3;
    }

    public static FileDownloadUseCaseImpl_Factory create(Provider<DownloadRepository> provider, Provider<DownloadManager> provider2, Provider<NotificationsProvider> provider3) {
        return new FileDownloadUseCaseImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Lets callers with ready dependencies construct the use case without going through providers.
     */
    public static FileDownloadUseCaseImpl newInstance(DownloadRepository downloadRepository, DownloadManager downloadManager, NotificationsProvider notificationsProvider) {
        return new FileDownloadUseCaseImpl(downloadRepository, downloadManager, notificationsProvider);
    }

    @Override
    public FileDownloadUseCaseImpl get() {
        return newInstance(this.downloadRepositoryProvider.get(), this.downloadManagerProvider.get(), this.notificationsProvider.get());
    }
}
