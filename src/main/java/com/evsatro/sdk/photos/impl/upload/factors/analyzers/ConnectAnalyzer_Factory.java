/*
 * Supplies ConnectAnalyzer instances from an UploaderConfigurator, a NetworkManager and a
 * LoggerWrapper. create and the constructor only store the three providers. get pulls one value
 * from each provider per call and hands them to newInstance, which constructs a new
 * ConnectAnalyzer every time.
 */
package com.evsatro.sdk.photos.impl.upload.factors.analyzers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConnectAnalyzer_Factory implements Factory {
    private final Provider<UploaderConfigurator> configuratorProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * Parameters come in constructor order (configurator, network manager, logger), not in the
     * alphabetical field order above, and get and newInstance keep that same order.
     */
    public ConnectAnalyzer_Factory(Provider<UploaderConfigurator> configuratorProvider,
            Provider<NetworkManager> networkManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        this.configuratorProvider = configuratorProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ConnectAnalyzer_Factory create(Provider<UploaderConfigurator> configuratorProvider,
            Provider<NetworkManager> networkManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ConnectAnalyzer_Factory(configuratorProvider, networkManagerProvider, loggerProvider);
    }

    public static ConnectAnalyzer newInstance(UploaderConfigurator uploaderConfigurator, NetworkManager networkManager, LoggerWrapper loggerWrapper) {
        return new ConnectAnalyzer(uploaderConfigurator, networkManager, loggerWrapper);
    }

    @Override
    public ConnectAnalyzer get() {
        // Provider values are fetched on each call, so nothing is cached in the factory.
        return newInstance(this.configuratorProvider.get(), this.networkManagerProvider.get(), this.loggerProvider.get());
    }
}
