/*
 * Supplies the forced uploader's UploaderPolicyProvider. get() takes a
 * ForcedUploaderPolicyProvider from implProvider and hands it to the module's
 * provideForcedUploaderPolicyProvider, which decides what is returned under the
 * UploaderPolicyProvider type. The factory holds only the module and the provider it was built
 * with, so each get() asks both again.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderPolicyProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ForcedUploaderProvideModule_ProvideForcedUploaderPolicyProviderFactory implements Factory {
    private final ForcedUploaderProvideModule module;
    /**
     * Not called until get() runs, so building the factory does not need an impl to exist yet.
     */
    private final Provider<ForcedUploaderPolicyProvider> implProvider;

    public ForcedUploaderProvideModule_ProvideForcedUploaderPolicyProviderFactory(ForcedUploaderProvideModule module, Provider<ForcedUploaderPolicyProvider> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ForcedUploaderProvideModule_ProvideForcedUploaderPolicyProviderFactory create(ForcedUploaderProvideModule module, Provider<ForcedUploaderPolicyProvider> implProvider) {
        return new ForcedUploaderProvideModule_ProvideForcedUploaderPolicyProviderFactory(module, implProvider);
    }

    /**
     * Same path as get(), for a caller that already holds the impl. The module's result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UploaderPolicyProvider provideForcedUploaderPolicyProvider(ForcedUploaderProvideModule instance, ForcedUploaderPolicyProvider impl) {
        UploaderPolicyProvider policyProvider = instance.provideForcedUploaderPolicyProvider(impl);
        // Throws NullPointerException when the module returns null, so callers of either path
        // never receive null.
        Preconditions.checkNotNullFromProvides(policyProvider);
        return policyProvider;
    }

    @Override
    public UploaderPolicyProvider get() {
        return provideForcedUploaderPolicyProvider(this.module, this.implProvider.get());
    }
}
