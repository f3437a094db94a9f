/*
 * Turns a ForcedUploaderController into the UploaderController type by calling the module's
 * provideForcedUploaderStatusProvider. Callers reach it either through get(), with a value from
 * implProvider, or through the static method with a value they already hold. Both paths share the
 * same null check, and the factory keeps only the module and provider it was created with.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ForcedUploaderProvideModule_ProvideForcedUploaderStatusProviderFactory implements Factory {
    private final ForcedUploaderProvideModule module;
    /**
     * Queried on each get(); the factory does not keep the controller it receives.
     */
    private final Provider<ForcedUploaderController> implProvider;

    public ForcedUploaderProvideModule_ProvideForcedUploaderStatusProviderFactory(ForcedUploaderProvideModule module, Provider<ForcedUploaderController> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ForcedUploaderProvideModule_ProvideForcedUploaderStatusProviderFactory create(ForcedUploaderProvideModule module, Provider<ForcedUploaderController> implProvider) {
        return new ForcedUploaderProvideModule_ProvideForcedUploaderStatusProviderFactory(module, implProvider);
    }

    /**
     * Same path as get(), for a caller that already holds the impl. The module's result passes
     * through Preconditions.checkNotNullFromProvides first.
     */
    public static UploaderController provideForcedUploaderStatusProvider(ForcedUploaderProvideModule instance, ForcedUploaderController impl) {
        UploaderController controller = instance.provideForcedUploaderStatusProvider(impl);
        // A null from the module ends here with a NullPointerException rather than reaching the
        // caller.
        Preconditions.checkNotNullFromProvides(controller);
        return controller;
    }

    @Override
    public UploaderController get() {
        return provideForcedUploaderStatusProvider(this.module, this.implProvider.get());
    }
}
