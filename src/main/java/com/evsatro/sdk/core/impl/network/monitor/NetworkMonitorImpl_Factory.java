/*
 * Supplies NetworkMonitorImpl instances by reading a Context and a LoggerWrapper from its
 * providers and passing them to the constructor through newInstance. create only stores the
 * providers.
 */
package com.evsatro.sdk.core.impl.network.monitor;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkMonitorImpl_Factory implements Factory<NetworkMonitorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public NetworkMonitorImpl_Factory(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkMonitorImpl get() {
    // Both providers are queried and a new monitor is constructed on every call, so repeated calls
    // build separate NetworkMonitorImpl objects.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static NetworkMonitorImpl_Factory create(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new NetworkMonitorImpl_Factory(contextProvider, loggerProvider);
  }

  public static NetworkMonitorImpl newInstance(Context context, LoggerWrapper logger) {
    return new NetworkMonitorImpl(context, logger);
  }
}
