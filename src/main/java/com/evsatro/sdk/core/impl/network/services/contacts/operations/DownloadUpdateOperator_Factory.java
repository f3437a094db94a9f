/*
 * Supplies DownloadUpdateOperator instances to Dagger from a NetworkComponentProvider and a
 * LoggerWrapper. It receives no HttpContactsService, session or credentials. Both dependencies are
 * resolved eagerly in get() and passed to newInstance, producing a new operator on each call.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DownloadUpdateOperator_Factory implements Factory<DownloadUpdateOperator> {
  private final Provider<NetworkComponentProvider> componentProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public DownloadUpdateOperator_Factory(Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.componentProvider = componentProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DownloadUpdateOperator get() {
    // The component provider comes before the logger, matching the operator's constructor, and
    // neither is deferred.
    return newInstance(componentProvider.get(), loggerProvider.get());
  }

  public static DownloadUpdateOperator_Factory create(
      Provider<NetworkComponentProvider> componentProvider, Provider<LoggerWrapper> loggerProvider) {
    return new DownloadUpdateOperator_Factory(componentProvider, loggerProvider);
  }

  public static DownloadUpdateOperator newInstance(NetworkComponentProvider componentProvider,
      LoggerWrapper logger) {
    return new DownloadUpdateOperator(componentProvider, logger);
  }
}
