/*
 * Builds MediaStoreRepository objects for dependency injection. On each get call the factory
 * obtains an Android Context from its provider and constructs a new repository with it via
 * newInstance.
 */
package com.evsatro.sdk.photos.impl.media.local.mediastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaStoreRepository_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public MediaStoreRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MediaStoreRepository_Factory create(Provider<Context> contextProvider) {
        return new MediaStoreRepository_Factory(contextProvider);
    }

    /**
     * Direct construction path for callers that already hold a Context.
     */
    public static MediaStoreRepository newInstance(Context context) {
        return new MediaStoreRepository(context);
    }

    @Override
    public MediaStoreRepository get() {
        // Returns a new repository on every call; which Context it gets depends on the provider's
        // binding.
        return newInstance(this.contextProvider.get());
    }
}
