/*
 * Builds ServiceFilesImpl instances for Dagger. The factory holds four providers, and each get
 * call pulls one value from each of them in this order: credentials, network component provider,
 * coroutine dispatcher and logger. It passes those values to the constructor through newInstance.
 * The static create method only wraps the providers without resolving any of them, so no
 * dependency is requested until get runs.
 */
package com.evsatro.sdk.core.impl.network.services.files;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ServiceFilesImpl_Factory implements Factory<ServiceFilesImpl> {
  private final Provider<CoreCredentials> coreCredentialsProvider;

  private final Provider<NetworkComponentProvider> componentProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public ServiceFilesImpl_Factory(Provider<CoreCredentials> coreCredentialsProvider,
      Provider<NetworkComponentProvider> componentProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    this.coreCredentialsProvider = coreCredentialsProvider;
    this.componentProvider = componentProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Every call resolves all four providers again and builds a new ServiceFilesImpl. Whether the
   * dependencies are shared across calls depends on how each provider is bound, not on this
   * factory.
   */
  @Override
  public ServiceFilesImpl get() {
    return newInstance(coreCredentialsProvider.get(), componentProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }

  public static ServiceFilesImpl_Factory create(
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<NetworkComponentProvider> componentProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
    return new ServiceFilesImpl_Factory(coreCredentialsProvider, componentProvider, dispatcherProvider, loggerProvider);
  }

  public static ServiceFilesImpl newInstance(CoreCredentials coreCredentials,
      NetworkComponentProvider componentProvider, CoroutineDispatcher dispatcher, LoggerWrapper logger) {
    return new ServiceFilesImpl(coreCredentials, componentProvider, dispatcher, logger);
  }
}
