/*
 * Builds a FileSharedLinksUseCase for a Dagger graph from a share-files manager and a coroutine
 * scope manager. get() resolves both providers and passes them through the static
 * provideShareFilesUseCase, which calls the module and throws NullPointerException on a null
 * result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.share.ShareFilesManager;
import com.evsatro.sdk.files.usecase.FileSharedLinksUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideShareFilesUseCaseFactory implements Factory<FileSharedLinksUseCase> {
    /**
     * Holds the construction logic; this factory only resolves its two arguments.
     */
    private final UseCaseModule module;

    private final Provider<ShareFilesManager> shareFilesManagerProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    public UseCaseModule_ProvideShareFilesUseCaseFactory(UseCaseModule module,
            Provider<ShareFilesManager> shareFilesManagerProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider) {
        this.module = module;
        this.shareFilesManagerProvider = shareFilesManagerProvider;
        this.scopeManagerProvider = scopeManagerProvider;
    }

    /**
     * Same as the constructor, with identical arguments.
     */
    public static UseCaseModule_ProvideShareFilesUseCaseFactory create(UseCaseModule module,
            Provider<ShareFilesManager> shareFilesManagerProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider) {
        return new UseCaseModule_ProvideShareFilesUseCaseFactory(module, shareFilesManagerProvider, scopeManagerProvider);
    }

    public static FileSharedLinksUseCase provideShareFilesUseCase(UseCaseModule instance,
            ShareFilesManager shareFilesManager, CoroutineScopeManager scopeManager) {
        FileSharedLinksUseCase fileSharedLinksUseCase = instance.provideShareFilesUseCase(shareFilesManager, scopeManager);
        // Rejects a null result from the module with NullPointerException, so the caller never
        // receives null.
        Preconditions.checkNotNull(fileSharedLinksUseCase);
        return fileSharedLinksUseCase;
    }

    @Override
    public FileSharedLinksUseCase get() {
        // Both providers are called once per call, in parameter order. No caching happens here, so
        // each call runs the module method again.
        return provideShareFilesUseCase(module, shareFilesManagerProvider.get(), scopeManagerProvider.get());
    }
}
