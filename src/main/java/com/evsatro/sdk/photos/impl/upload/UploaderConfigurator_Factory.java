/*
 * Builds UploaderConfigurator instances for dependency injection from a network manager provider
 * and a logger provider, passing their values to the constructor, network manager first.
 */
package com.evsatro.sdk.photos.impl.upload;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderConfigurator_Factory implements Factory {
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NetworkManager> networkProvider;

    /**
     * The network provider comes first, matching the constructor order.
     */
    public UploaderConfigurator_Factory(Provider<NetworkManager> networkProvider, Provider<LoggerWrapper> loggerProvider) {
        this.networkProvider = networkProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploaderConfigurator_Factory create(Provider<NetworkManager> networkProvider, Provider<LoggerWrapper> loggerProvider) {
        return new UploaderConfigurator_Factory(networkProvider, loggerProvider);
    }

    public static UploaderConfigurator newInstance(NetworkManager networkManager, LoggerWrapper loggerWrapper) {
        return new UploaderConfigurator(networkManager, loggerWrapper);
    }

    @Override
    public UploaderConfigurator get() {
        // Each call builds a new configurator from fresh provider values.
        return newInstance(this.networkProvider.get(), this.loggerProvider.get());
    }
}
