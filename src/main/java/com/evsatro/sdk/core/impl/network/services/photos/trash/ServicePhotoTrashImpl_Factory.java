/*
 * Supplies ServicePhotoTrashImpl instances from three providers: credentials, the network
 * component provider and the logger. Unlike the file and photo service factories above, it takes
 * no coroutine dispatcher. create only stores the providers, and newInstance forwards already
 * resolved values positionally to the constructor.
 */
package com.evsatro.sdk.core.impl.network.services.photos.trash;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServicePhotoTrashImpl_Factory implements Factory<ServicePhotoTrashImpl> {
  private final Provider<CoreCredentials> coreCredentialsProvider;

  private final Provider<NetworkComponentProvider> componentProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public ServicePhotoTrashImpl_Factory(Provider<CoreCredentials> coreCredentialsProvider,
      Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.coreCredentialsProvider = coreCredentialsProvider;
    this.componentProvider = componentProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call resolves the credentials, components and logger in that order and constructs a new
   * ServicePhotoTrashImpl through newInstance.
   */
  @Override
  public ServicePhotoTrashImpl get() {
    return newInstance(coreCredentialsProvider.get(), componentProvider.get(), loggerProvider.get());
  }

  public static ServicePhotoTrashImpl_Factory create(
      Provider<CoreCredentials> coreCredentialsProvider,
      Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new ServicePhotoTrashImpl_Factory(coreCredentialsProvider, componentProvider, loggerProvider);
  }

  public static ServicePhotoTrashImpl newInstance(CoreCredentials coreCredentials,
      NetworkComponentProvider componentProvider, LoggerWrapper logger) {
    return new ServicePhotoTrashImpl(coreCredentials, componentProvider, logger);
  }
}
