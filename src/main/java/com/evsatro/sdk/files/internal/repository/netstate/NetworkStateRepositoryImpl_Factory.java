/*
 * Dagger factory for NetworkStateRepositoryImpl. It builds a new repository from a Context and a
 * logger. Both are fetched from their providers on every get call.
 */
package com.evsatro.sdk.files.internal.repository.netstate;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkStateRepositoryImpl_Factory implements Factory<NetworkStateRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public NetworkStateRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Resolves Context and then the logger, matching the constructor's order, and returns a new
   * instance.
   */
  @Override
  public NetworkStateRepositoryImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static NetworkStateRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new NetworkStateRepositoryImpl_Factory(contextProvider, loggerProvider);
  }

  /**
   * Builds the repository directly from ready values.
   */
  public static NetworkStateRepositoryImpl newInstance(Context context, LoggerWrapper logger) {
    return new NetworkStateRepositoryImpl(context, logger);
  }
}
