/*
 * A dependency-injection factory builds FileOfflineUseCaseImpl from an offline files manager, a
 * notifications provider and a coroutine scope manager, each pulled from its stored Provider only
 * when get() runs.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileOfflineUseCaseImpl_Factory implements Factory {
    private final Provider<OfflineFilesManager> offlineFilesManagerProvider;
    private final Provider<NotificationsProvider> notificationsProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    /**
     * Order is significant: offline manager, notifications, then scope manager, the same order
     * newInstance passes to the constructor.
     */
    public FileOfflineUseCaseImpl_Factory(Provider<OfflineFilesManager> provider, Provider<NotificationsProvider> provider2, Provider<CoroutineScopeManager> provider3) {
        this.offlineFilesManagerProvider = provider;
        this.notificationsProvider = provider2;
        this.scopeManagerProvider = provider3;
    }

    public static FileOfflineUseCaseImpl_Factory create(Provider<OfflineFilesManager> provider, Provider<NotificationsProvider> provider2, Provider<CoroutineScopeManager> provider3) {
        return new FileOfflineUseCaseImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Direct construction path for callers that already hold the three dependencies.
     */
    public static FileOfflineUseCaseImpl newInstance(OfflineFilesManager offlineFilesManager, NotificationsProvider notificationsProvider, CoroutineScopeManager coroutineScopeManager) {
        return new FileOfflineUseCaseImpl(offlineFilesManager, notificationsProvider, coroutineScopeManager);
    }

    @Override
    public FileOfflineUseCaseImpl get() {
        return newInstance(this.offlineFilesManagerProvider.get(), this.notificationsProvider.get(), this.scopeManagerProvider.get());
    }
}
