/*
 * Builds a FileUploadUseCase for a Dagger graph from an upload repository, an upload manager and a
 * notifications provider. get() resolves each provider once and passes the values through the
 * static provideFileUploadUseCase, which calls the module and refuses a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;
import com.evsatro.sdk.files.usecase.FileUploadUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideFileUploadUseCaseFactory implements Factory<FileUploadUseCase> {
    /**
     * Holds the construction logic; this factory only resolves and forwards arguments.
     */
    private final UseCaseModule module;

    private final Provider<UploadRepository> uploadRepositoryProvider;

    private final Provider<UploadManager> uploadManagerProvider;

    private final Provider<NotificationsProvider> notificationsProvider;

    public UseCaseModule_ProvideFileUploadUseCaseFactory(UseCaseModule module,
            Provider<UploadRepository> uploadRepositoryProvider,
            Provider<UploadManager> uploadManagerProvider,
            Provider<NotificationsProvider> notificationsProvider) {
        this.module = module;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.notificationsProvider = notificationsProvider;
    }

    /**
     * Same as the constructor, with the same argument order.
     */
    public static UseCaseModule_ProvideFileUploadUseCaseFactory create(UseCaseModule module,
            Provider<UploadRepository> uploadRepositoryProvider,
            Provider<UploadManager> uploadManagerProvider,
            Provider<NotificationsProvider> notificationsProvider) {
        return new UseCaseModule_ProvideFileUploadUseCaseFactory(module, uploadRepositoryProvider, uploadManagerProvider, notificationsProvider);
    }

    public static FileUploadUseCase provideFileUploadUseCase(UseCaseModule instance,
            UploadRepository uploadRepository, UploadManager uploadManager,
            NotificationsProvider notificationsProvider) {
        FileUploadUseCase fileUploadUseCase = instance.provideFileUploadUseCase(uploadRepository, uploadManager, notificationsProvider);
        // Throws NullPointerException when the module returns null, so the caller never receives
        // null.
        Preconditions.checkNotNull(fileUploadUseCase);
        return fileUploadUseCase;
    }

    @Override
    public FileUploadUseCase get() {
        // One get() per provider on each call, in parameter order. No caching happens here, so
        // each call runs the module method again.
        return provideFileUploadUseCase(module, uploadRepositoryProvider.get(), uploadManagerProvider.get(), notificationsProvider.get());
    }
}
