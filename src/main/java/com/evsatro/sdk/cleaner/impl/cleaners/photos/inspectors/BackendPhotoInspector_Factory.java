/*
 * Builds BackendPhotoInspector objects for Dagger's Factory from providers of credentials, a
 * network manager and a logger. get resolves all three on each call and hands them to newInstance,
 * which passes them to the constructor in that order.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BackendPhotoInspector_Factory implements Factory {
    private final Provider<CoreCredentials> credentialsProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * The arguments come in the order credentials, network manager, logger, which differs from the
     * field order. newInstance and get keep this same order.
     */
    public BackendPhotoInspector_Factory(Provider<CoreCredentials> provider, Provider<NetworkManager> provider2, Provider<LoggerWrapper> provider3) {
        this.credentialsProvider = provider;
        this.networkManagerProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static BackendPhotoInspector_Factory create(Provider<CoreCredentials> provider, Provider<NetworkManager> provider2, Provider<LoggerWrapper> provider3) {
        return new BackendPhotoInspector_Factory(provider, provider2, provider3);
    }

    public static BackendPhotoInspector newInstance(CoreCredentials coreCredentials, NetworkManager networkManager, LoggerWrapper loggerWrapper) {
        return new BackendPhotoInspector(coreCredentials, networkManager, loggerWrapper);
    }

    @Override
    public BackendPhotoInspector get() {
        return newInstance(this.credentialsProvider.get(), this.networkManagerProvider.get(), this.loggerProvider.get());
    }
}
