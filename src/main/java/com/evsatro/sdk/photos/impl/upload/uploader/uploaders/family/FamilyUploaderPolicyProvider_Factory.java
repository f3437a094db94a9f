/*
 * Hands out FamilyUploaderPolicyProvider objects through one shared factory held in a nested
 * holder class.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family;

import dagger.internal.Factory;

public final class FamilyUploaderPolicyProvider_Factory implements Factory {
    @Override
    public FamilyUploaderPolicyProvider get() {
        // Builds a new provider on each call; the factory itself keeps no provider instance.
        return newInstance();
    }

    public static FamilyUploaderPolicyProvider_Factory create() {
        return InstanceHolder.instance();
    }

    public static FamilyUploaderPolicyProvider newInstance() {
        return new FamilyUploaderPolicyProvider();
    }

    /**
     * The JVM initialises this holder once, on first use of instance(), so every create call
     * returns the same INSTANCE.
     */
    public static final class InstanceHolder {
        private static final FamilyUploaderPolicyProvider_Factory INSTANCE = new FamilyUploaderPolicyProvider_Factory();

        public static FamilyUploaderPolicyProvider_Factory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
