/*
 * Dagger factory for the settings manager, which takes no dependencies; one factory object is
 * shared through a nested holder class, created lazily on first use by the JVM's class
 * initialisation.
 */
package com.evsatro.sdk.core.impl.network.settings;

import dagger.internal.Factory;

public final class NetworkSettingsManagerImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final NetworkSettingsManagerImpl_Factory INSTANCE = new NetworkSettingsManagerImpl_Factory();

        public static NetworkSettingsManagerImpl_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static NetworkSettingsManagerImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static NetworkSettingsManagerImpl newInstance() {
        return new NetworkSettingsManagerImpl();
    }

    @Override
    public NetworkSettingsManagerImpl get() {
        // Each call still returns a new manager.
        return newInstance();
    }
}
