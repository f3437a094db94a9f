/*
 * Supplies ServicePhotosImpl instances to Dagger from three providers: the network component
 * provider, the coroutine dispatcher and the logger. get resolves each provider once per call, in
 * that order, and hands the values to newInstance, which calls the constructor. create only stores
 * the providers, so nothing is resolved until get is called.
 */
package com.evsatro.sdk.core.impl.network.services.photos.photos;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ServicePhotosImpl_Factory implements Factory<ServicePhotosImpl> {
  private final Provider<NetworkComponentProvider> componentProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public ServicePhotosImpl_Factory(Provider<NetworkComponentProvider> componentProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    this.componentProvider = componentProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ServicePhotosImpl get() {
    return newInstance(componentProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }

  public static ServicePhotosImpl_Factory create(
      Provider<NetworkComponentProvider> componentProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    return new ServicePhotosImpl_Factory(componentProvider, dispatcherProvider, loggerProvider);
  }

  /**
   * Builds the service directly from values that are already resolved, bypassing the providers.
   * The argument order must match the ServicePhotosImpl constructor.
   */
  public static ServicePhotosImpl newInstance(NetworkComponentProvider componentProvider,
      CoroutineDispatcher dispatcher, LoggerWrapper logger) {
    return new ServicePhotosImpl(componentProvider, dispatcher, logger);
  }
}
