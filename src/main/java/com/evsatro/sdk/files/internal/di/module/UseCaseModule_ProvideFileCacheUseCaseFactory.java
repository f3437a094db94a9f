/*
 * Supplies a FileCacheUseCase to the Dagger graph from a UseCaseModule and two providers: the
 * cache files manager and the coroutine scope manager. get() resolves both on each call and passes
 * them, with the module, to the static provideFileCacheUseCase. That method calls the module and
 * rejects a null result. The module builds a new FileCacheUseCaseImpl on every call.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.cache.CacheFilesManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.usecase.FileCacheUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UseCaseModule_ProvideFileCacheUseCaseFactory implements Factory {
    /**
     * The module instance, stored once and reused by every get().
     */
    private final UseCaseModule module;

    private final Provider<CacheFilesManager> cacheFilesManagerProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    /**
     * Stores the two providers without calling them.
     */
    public UseCaseModule_ProvideFileCacheUseCaseFactory(UseCaseModule module,
            Provider<CacheFilesManager> cacheFilesManagerProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider) {
        this.module = module;
        this.cacheFilesManagerProvider = cacheFilesManagerProvider;
        this.scopeManagerProvider = scopeManagerProvider;
    }

    /**
     * Static equivalent of the constructor; the cache manager provider comes before the scope
     * manager provider.
     */
    public static UseCaseModule_ProvideFileCacheUseCaseFactory create(UseCaseModule module,
            Provider<CacheFilesManager> cacheFilesManagerProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider) {
        return new UseCaseModule_ProvideFileCacheUseCaseFactory(module, cacheFilesManagerProvider, scopeManagerProvider);
    }

    /**
     * This takes the cache manager, then the scope manager, as the module method does. The result
     * passes through Preconditions.checkNotNullFromProvides before return, on both the get() path and direct calls.
     */
    public static FileCacheUseCase provideFileCacheUseCase(UseCaseModule instance,
            CacheFilesManager cacheFilesManager, CoroutineScopeManager scopeManager) {
        FileCacheUseCase provideFileCacheUseCase = instance.provideFileCacheUseCase(cacheFilesManager, scopeManager);
        // Turns a null result from the module into a NullPointerException instead of returning it.
        Preconditions.checkNotNullFromProvides(provideFileCacheUseCase);
        return provideFileCacheUseCase;
    }

    @Override
    public FileCacheUseCase get() {
        // Both providers are asked on every call, the cache manager first.
        return provideFileCacheUseCase(this.module, this.cacheFilesManagerProvider.get(), this.scopeManagerProvider.get());
    }
}
