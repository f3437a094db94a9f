/*
 * A dependency-injection factory builds FileSharedLinksUseCaseImpl from a ShareFilesManager and a
 * CoroutineScopeManager, each resolved from its stored Provider when get() is called.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.share.ShareFilesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileSharedLinksUseCaseImpl_Factory implements Factory {
    private final Provider<ShareFilesManager> shareFilesManagerProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    /**
     * Only stores the providers; provider must supply the share manager and provider2 the scope
     * manager.
     */
    public FileSharedLinksUseCaseImpl_Factory(Provider<ShareFilesManager> provider, Provider<CoroutineScopeManager> provider2) {
        this.shareFilesManagerProvider = provider;
        this.scopeManagerProvider = provider2;
    }

    public static FileSharedLinksUseCaseImpl_Factory create(Provider<ShareFilesManager> provider, Provider<CoroutineScopeManager> provider2) {
        return new FileSharedLinksUseCaseImpl_Factory(provider, provider2);
    }

    /**
     * Callable directly when both dependencies are already at hand.
     */
    public static FileSharedLinksUseCaseImpl newInstance(ShareFilesManager shareFilesManager, CoroutineScopeManager coroutineScopeManager) {
        return new FileSharedLinksUseCaseImpl(shareFilesManager, coroutineScopeManager);
    }

    @Override
    public FileSharedLinksUseCaseImpl get() {
        return newInstance(this.shareFilesManagerProvider.get(), this.scopeManagerProvider.get());
    }
}
