/*
 * Builds the forced uploader's UploaderMediaSource by passing a ForcedUploaderMediaSource from
 * implProvider to the module's provideForcedUploaderMediaProvider. The constructor and create only
 * store the module and the provider, and the work happens on each get(). Each get() pulls a value
 * from implProvider and routes it through the static method, so the null check applies on both
 * paths.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderMediaSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ForcedUploaderProvideModule_ProvideForcedUploaderMediaProviderFactory implements Factory {
    private final ForcedUploaderProvideModule module;
    /**
     * Read once per get() call, and the factory keeps nothing it returns, so whether callers share
     * one impl is up to this provider.
     */
    private final Provider<ForcedUploaderMediaSource> implProvider;

    public ForcedUploaderProvideModule_ProvideForcedUploaderMediaProviderFactory(ForcedUploaderProvideModule module, Provider<ForcedUploaderMediaSource> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ForcedUploaderProvideModule_ProvideForcedUploaderMediaProviderFactory create(ForcedUploaderProvideModule module, Provider<ForcedUploaderMediaSource> implProvider) {
        return new ForcedUploaderProvideModule_ProvideForcedUploaderMediaProviderFactory(module, implProvider);
    }

    /**
     * Lets a caller that already holds an impl get the same result as get(). The module's return
     * value passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UploaderMediaSource provideForcedUploaderMediaProvider(ForcedUploaderProvideModule instance, ForcedUploaderMediaSource impl) {
        UploaderMediaSource mediaSource = instance.provideForcedUploaderMediaProvider(impl);
        Preconditions.checkNotNullFromProvides(mediaSource);
        return mediaSource;
    }

    @Override
    public UploaderMediaSource get() {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException, so
        // neither path ever hands back null.
        return provideForcedUploaderMediaProvider(this.module, this.implProvider.get());
    }
}
