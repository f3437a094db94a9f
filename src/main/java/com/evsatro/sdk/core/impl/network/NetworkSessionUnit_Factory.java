/*
 * Assembles a NetworkSessionUnit from five dependencies: the account service, the concrete
 * WebSocketManagerImpl rather than the WebSocketManager interface, a WebSocket event handler, a
 * coroutine scope and a logger. The factory holds only providers, so nothing is resolved until
 * get(). get() fetches each value and passes it through newInstance().
 */
package com.evsatro.sdk.core.impl.network;

import com.evsatro.sdk.core.impl.network.utils.WebSocketEventHandler;
import com.evsatro.sdk.core.impl.network.websocket.WebSocketManagerImpl;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.account.ServiceAccount;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class NetworkSessionUnit_Factory implements Factory {
    private final Provider<ServiceAccount> serviceAccountProvider;
    /**
     * This field is typed as the implementation class, so the binding graph must be able to supply
     * WebSocketManagerImpl itself, not only some object bound to the interface.
     */
    private final Provider<WebSocketManagerImpl> webSocketManagerProvider;
    private final Provider<WebSocketEventHandler> webSocketEventHandlerProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public NetworkSessionUnit_Factory(
            Provider<ServiceAccount> provider,
            Provider<WebSocketManagerImpl> provider2,
            Provider<WebSocketEventHandler> provider3,
            Provider<CoroutineScope> provider4,
            Provider<LoggerWrapper> provider5) {
        this.serviceAccountProvider = provider;
        this.webSocketManagerProvider = provider2;
        this.webSocketEventHandlerProvider = provider3;
        this.scopeProvider = provider4;
        this.loggerProvider = provider5;
    }

    public static NetworkSessionUnit_Factory create(
            Provider<ServiceAccount> serviceAccountProvider,
            Provider<WebSocketManagerImpl> webSocketManagerProvider,
            Provider<WebSocketEventHandler> webSocketEventHandlerProvider,
            Provider<CoroutineScope> scopeProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new NetworkSessionUnit_Factory(serviceAccountProvider, webSocketManagerProvider,
                webSocketEventHandlerProvider, scopeProvider, loggerProvider);
    }

    /**
     * Builds a unit directly from ready values, skipping the providers, for callers that already
     * hold every dependency.
     */
    public static NetworkSessionUnit newInstance(
            ServiceAccount serviceAccount,
            WebSocketManagerImpl webSocketManager,
            WebSocketEventHandler webSocketEventHandler,
            CoroutineScope scope,
            LoggerWrapper logger) {
        return new NetworkSessionUnit(serviceAccount, webSocketManager, webSocketEventHandler,
                scope, logger);
    }

    @Override
    public NetworkSessionUnit get() {
        // Providers are called in argument order, the service account first and the logger last. A
        // throwing provider stops the rest, and no unit is built.
        return newInstance(
                serviceAccountProvider.get(),
                webSocketManagerProvider.get(),
                webSocketEventHandlerProvider.get(),
                scopeProvider.get(),
                loggerProvider.get());
    }
}
