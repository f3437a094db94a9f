/*
 * A dependency-injection factory builds FileUploadUseCaseImpl from an upload repository, an upload
 * manager and a notifications provider, resolving each from its stored Provider when get() is
 * called.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadUseCaseImpl_Factory implements Factory {
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<UploadManager> uploadManagerProvider;
    private final Provider<NotificationsProvider> notificationsProvider;

    /**
     * provider, provider2 and provider3 must supply repository, manager and notifications in that
     * order, matching newInstance.
     */
    public FileUploadUseCaseImpl_Factory(Provider<UploadRepository> provider, Provider<UploadManager> provider2, Provider<NotificationsProvider> provider3) {
        this.uploadRepositoryProvider = provider;
        this.uploadManagerProvider = provider2;
        this.notificationsProvider = provider3;
    }

    public static FileUploadUseCaseImpl_Factory create(Provider<UploadRepository> provider, Provider<UploadManager> provider2, Provider<NotificationsProvider> provider3) {
        return new FileUploadUseCaseImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Direct construction for callers that already hold all three dependencies.
     */
    public static FileUploadUseCaseImpl newInstance(UploadRepository uploadRepository, UploadManager uploadManager, NotificationsProvider notificationsProvider) {
        return new FileUploadUseCaseImpl(uploadRepository, uploadManager, notificationsProvider);
    }

    @Override
    public FileUploadUseCaseImpl get() {
        return newInstance(this.uploadRepositoryProvider.get(), this.uploadManagerProvider.get(), this.notificationsProvider.get());
    }
}
