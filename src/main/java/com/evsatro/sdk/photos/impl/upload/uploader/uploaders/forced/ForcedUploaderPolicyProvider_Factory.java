/*
 * Hands out ForcedUploaderPolicyProvider objects through one shared factory held in a nested
 * holder class.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced;

import dagger.internal.Factory;

public final class ForcedUploaderPolicyProvider_Factory implements Factory {
    @Override
    public ForcedUploaderPolicyProvider get() {
        // Builds a new provider on each call; the factory itself keeps no provider instance.
        return newInstance();
    }

    public static ForcedUploaderPolicyProvider_Factory create() {
        return InstanceHolder.instance();
    }

    public static ForcedUploaderPolicyProvider newInstance() {
        return new ForcedUploaderPolicyProvider();
    }

    /**
     * The JVM initialises this holder once, on first use of instance(), so every create call
     * returns the same INSTANCE.
     */
    public static final class InstanceHolder {
        private static final ForcedUploaderPolicyProvider_Factory INSTANCE = new ForcedUploaderPolicyProvider_Factory();

        public static ForcedUploaderPolicyProvider_Factory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
