/*
 * Builds WebSocketManagerImpl instances for dependency injection from five providers: session
 * manager, network monitor, network component provider, credentials and logger. The constructor or
 * the static create method stores the providers, and get pulls one value from each and hands them
 * to newInstance, which calls the manager's constructor directly.
 */
package com.evsatro.sdk.core.impl.network.websocket;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.monitor.NetworkMonitor;
import com.evsatro.sdk.core.session.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebSocketManagerImpl_Factory implements Factory<WebSocketManagerImpl> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<NetworkComponentProvider> componentsProvider;

  private final Provider<CoreCredentials> credentialsProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public WebSocketManagerImpl_Factory(Provider<SessionManager> sessionProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<NetworkComponentProvider> componentsProvider,
      Provider<CoreCredentials> credentialsProvider, Provider<LoggerWrapper> loggerProvider) {
    this.sessionProvider = sessionProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.componentsProvider = componentsProvider;
    this.credentialsProvider = credentialsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WebSocketManagerImpl get() {
    // Providers are queried in the constructor's parameter order on every call, and newInstance
    // always constructs a new manager, so two calls give two distinct managers even when the
    // providers return shared dependencies.
    return newInstance(sessionProvider.get(), networkMonitorProvider.get(), componentsProvider.get(), credentialsProvider.get(), loggerProvider.get());
  }

  /**
   * Same result as calling the constructor; no provider is queried until get runs.
   */
  public static WebSocketManagerImpl_Factory create(Provider<SessionManager> sessionProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<NetworkComponentProvider> componentsProvider,
      Provider<CoreCredentials> credentialsProvider, Provider<LoggerWrapper> loggerProvider) {
    return new WebSocketManagerImpl_Factory(sessionProvider, networkMonitorProvider, componentsProvider, credentialsProvider, loggerProvider);
  }

  /**
   * Usable without providers when the five dependencies are already at hand, bypassing any factory
   * instance.
   */
  public static WebSocketManagerImpl newInstance(SessionManager session, NetworkMonitor networkMonitor,
      NetworkComponentProvider components, CoreCredentials credentials, LoggerWrapper logger) {
    return new WebSocketManagerImpl(session, networkMonitor, components, credentials, logger);
  }
}
