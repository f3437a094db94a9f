/*
 * Supplies AutoUploaderPolicyProvider instances built from an UploaderConfigurator. create wraps
 * the configurator provider, and get reads it on every call and constructs a new
 * AutoUploaderPolicyProvider through newInstance, so the configurator is resolved only when an
 * instance is requested.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto;

import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoUploaderPolicyProvider_Factory implements Factory {
    private final Provider<UploaderConfigurator> configuratorProvider;

    public AutoUploaderPolicyProvider_Factory(Provider<UploaderConfigurator> configuratorProvider) {
        this.configuratorProvider = configuratorProvider;
    }

    public static AutoUploaderPolicyProvider_Factory create(Provider<UploaderConfigurator> configuratorProvider) {
        return new AutoUploaderPolicyProvider_Factory(configuratorProvider);
    }

    /**
     * Constructs directly from a configurator that is already resolved, without going through the
     * provider.
     */
    public static AutoUploaderPolicyProvider newInstance(UploaderConfigurator uploaderConfigurator) {
        return new AutoUploaderPolicyProvider(uploaderConfigurator);
    }

    @Override
    public AutoUploaderPolicyProvider get() {
        return newInstance(this.configuratorProvider.get());
    }
}
