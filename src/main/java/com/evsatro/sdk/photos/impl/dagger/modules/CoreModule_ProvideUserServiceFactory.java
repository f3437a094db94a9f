/*
 * Dagger Factory for ServiceUser. get() fetches a NetworkManager from the provider and passes it
 * to the static provideUserService, which asks CoreModule for the user service and null-checks it.
 * create is a static equivalent of the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.user.ServiceUser;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoreModule_ProvideUserServiceFactory implements Factory {
  private final CoreModule module;

  /**
   * Read on each get() call rather than at construction.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CoreModule_ProvideUserServiceFactory(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ServiceUser get() {
    // Every call reruns the provider and the module; no value is kept.
    return provideUserService(module, networkManagerProvider.get());
  }

  public static CoreModule_ProvideUserServiceFactory create(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new CoreModule_ProvideUserServiceFactory(module, networkManagerProvider);
  }

  /**
   * Works without a factory instance. The module's ServiceUser passes through Preconditions.checkNotNullFromProvides and the same
   * reference is returned.
   */
  public static ServiceUser provideUserService(CoreModule instance, NetworkManager networkManager) {
    ServiceUser user = instance.provideUserService(networkManager);
    // Throws NullPointerException if the module handed back null.
    Preconditions.checkNotNullFromProvides(user);
    return user;
  }
}
