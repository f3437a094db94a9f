/*
 * Dagger factory for the websocket event handler, which is built from the concrete user service
 * class and the websocket manager. create stores both providers, and get resolves the user service
 * first, then the manager, and passes them to newInstance.
 */
package com.evsatro.sdk.core.impl.network.utils;

import com.evsatro.sdk.core.impl.network.services.user.ServiceUserImpl;
import com.evsatro.sdk.core.network.websocket.WebSocketManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebSocketEventHandler_Factory implements Factory {
    private final Provider<ServiceUserImpl> serviceUserProvider;
    private final Provider<WebSocketManager> webSocketManagerProvider;

    public WebSocketEventHandler_Factory(Provider<ServiceUserImpl> provider, Provider<WebSocketManager> provider2) {
        this.serviceUserProvider = provider;
        this.webSocketManagerProvider = provider2;
    }

    public static WebSocketEventHandler_Factory create(Provider<ServiceUserImpl> provider, Provider<WebSocketManager> provider2) {
        return new WebSocketEventHandler_Factory(provider, provider2);
    }

    public static WebSocketEventHandler newInstance(ServiceUserImpl serviceUserImpl, WebSocketManager webSocketManager) {
        return new WebSocketEventHandler(serviceUserImpl, webSocketManager);
    }

    @Override
    public WebSocketEventHandler get() {
        // A new handler is built on every call; any reuse depends on what the two providers
        // return.
        return newInstance(this.serviceUserProvider.get(), this.webSocketManagerProvider.get());
    }
}
