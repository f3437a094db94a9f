/*
 * Dagger Factory for ServiceFamily. get() pulls a NetworkManager from its provider and routes it
 * through the static provideNetworkServiceFamily, which asks CoreModule for the service and checks
 * it for null. The static create only calls the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoreModule_ProvideNetworkServiceFamilyFactory implements Factory {
  private final CoreModule module;

  /**
   * Resolved at each get() call, not when the factory is built.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CoreModule_ProvideNetworkServiceFamilyFactory(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ServiceFamily get() {
    // Keeps no result, so every call repeats both the provider lookup and the module call.
    return provideNetworkServiceFamily(module, networkManagerProvider.get());
  }

  public static CoreModule_ProvideNetworkServiceFamilyFactory create(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new CoreModule_ProvideNetworkServiceFamilyFactory(module, networkManagerProvider);
  }

  /**
   * Callable without a factory. It forwards to the module and passes the returned service through
   * Preconditions.checkNotNullFromProvides before handing it back.
   */
  public static ServiceFamily provideNetworkServiceFamily(CoreModule instance,
      NetworkManager networkManager) {
    ServiceFamily family = instance.provideNetworkServiceFamily(networkManager);
    // A null service from the module ends here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(family);
    return family;
  }
}
