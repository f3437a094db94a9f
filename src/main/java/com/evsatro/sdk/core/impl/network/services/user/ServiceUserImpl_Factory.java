/*
 * Dagger factory for the user service, whose constructor needs the network component provider, the
 * websocket manager and the logger wrapper. create keeps the providers, and get resolves them in
 * that order before calling newInstance.
 */
package com.evsatro.sdk.core.impl.network.services.user;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceUserImpl_Factory implements Factory {
    private final Provider<NetworkComponentProvider> componentProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<WebSocketManager> webSocketManagerProvider;

    /**
     * Parameter order is component, websocket manager, logger, so callers of create must pass
     * providers in this sequence.
     */
    public ServiceUserImpl_Factory(Provider<NetworkComponentProvider> provider, Provider<WebSocketManager> provider2, Provider<LoggerWrapper> provider3) {
        this.componentProvider = provider;
        this.webSocketManagerProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static ServiceUserImpl_Factory create(Provider<NetworkComponentProvider> provider, Provider<WebSocketManager> provider2, Provider<LoggerWrapper> provider3) {
        return new ServiceUserImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Lets code outside Dagger build the service from ready values, without any providers.
     */
    public static ServiceUserImpl newInstance(NetworkComponentProvider networkComponentProvider, WebSocketManager webSocketManager, LoggerWrapper logger) {
        return new ServiceUserImpl(networkComponentProvider, webSocketManager, logger);
    }

    @Override
    public ServiceUserImpl get() {
        // A new service is built on each call; get itself keeps no instance.
        return newInstance(this.componentProvider.get(), this.webSocketManagerProvider.get(), this.loggerProvider.get());
    }
}
