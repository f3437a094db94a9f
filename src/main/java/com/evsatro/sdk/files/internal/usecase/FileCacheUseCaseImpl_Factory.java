/*
 * A dependency-injection factory builds FileCacheUseCaseImpl from a CacheFilesManager and a
 * CoroutineScopeManager. Both are resolved from stored providers each time get() runs, while
 * create() and the constructor only keep the providers.
 */
package com.evsatro.sdk.files.internal.usecase;

import com.evsatro.sdk.files.internal.core.cache.CacheFilesManager;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCacheUseCaseImpl_Factory implements Factory {
    private final Provider<CacheFilesManager> cacheFilesManagerProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    /**
     * provider must supply the cache manager and provider2 the scope manager; get() passes them to
     * the constructor in that order.
     */
    public FileCacheUseCaseImpl_Factory(Provider<CacheFilesManager> provider, Provider<CoroutineScopeManager> provider2) {
        this.cacheFilesManagerProvider = provider;
        this.scopeManagerProvider = provider2;
    }

    public static FileCacheUseCaseImpl_Factory create(Provider<CacheFilesManager> provider, Provider<CoroutineScopeManager> provider2) {
        return new FileCacheUseCaseImpl_Factory(provider, provider2);
    }

    public static FileCacheUseCaseImpl newInstance(CacheFilesManager cacheFilesManager, CoroutineScopeManager coroutineScopeManager) {
        return new FileCacheUseCaseImpl(cacheFilesManager, coroutineScopeManager);
    }

    @Override
    public FileCacheUseCaseImpl get() {
        return newInstance(this.cacheFilesManagerProvider.get(), this.scopeManagerProvider.get());
    }
}
