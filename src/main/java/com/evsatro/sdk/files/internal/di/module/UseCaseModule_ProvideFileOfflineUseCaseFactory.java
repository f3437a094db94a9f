/*
 * Builds a FileOfflineUseCase for a Dagger graph from three dependencies. The factory keeps the
 * module plus providers for the offline files manager, notifications and the coroutine scope
 * manager. get() resolves each of these once and passes them to the module through the static
 * provideFileOfflineUseCase, which rejects a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager;
import com.evsatro.sdk.files.usecase.FileOfflineUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideFileOfflineUseCaseFactory implements Factory<FileOfflineUseCase> {
    /**
     * Holds the construction logic; this factory only resolves the arguments it needs.
     */
    private final UseCaseModule module;

    private final Provider<OfflineFilesManager> offlineFilesManagerProvider;

    private final Provider<NotificationsProvider> notificationsProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    public UseCaseModule_ProvideFileOfflineUseCaseFactory(UseCaseModule module,
            Provider<OfflineFilesManager> offlineFilesManagerProvider,
            Provider<NotificationsProvider> notificationsProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider) {
        this.module = module;
        this.offlineFilesManagerProvider = offlineFilesManagerProvider;
        this.notificationsProvider = notificationsProvider;
        this.scopeManagerProvider = scopeManagerProvider;
    }

    /**
     * Equivalent to calling the constructor with the same four arguments.
     */
    public static UseCaseModule_ProvideFileOfflineUseCaseFactory create(UseCaseModule module,
            Provider<OfflineFilesManager> offlineFilesManagerProvider,
            Provider<NotificationsProvider> notificationsProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider) {
        return new UseCaseModule_ProvideFileOfflineUseCaseFactory(module, offlineFilesManagerProvider, notificationsProvider, scopeManagerProvider);
    }

    public static FileOfflineUseCase provideFileOfflineUseCase(UseCaseModule instance,
            OfflineFilesManager offlineFilesManager, NotificationsProvider notificationsProvider,
            CoroutineScopeManager scopeManager) {
        FileOfflineUseCase fileOfflineUseCase = instance.provideFileOfflineUseCase(offlineFilesManager, notificationsProvider, scopeManager);
        // A null from the module throws NullPointerException here instead of reaching injection
        // sites.
        Preconditions.checkNotNull(fileOfflineUseCase);
        return fileOfflineUseCase;
    }

    @Override
    public FileOfflineUseCase get() {
        // Each provider is called once per call, in parameter order. No instance is kept here, so
        // every call invokes the module method again.
        return provideFileOfflineUseCase(module, offlineFilesManagerProvider.get(), notificationsProvider.get(), scopeManagerProvider.get());
    }
}
