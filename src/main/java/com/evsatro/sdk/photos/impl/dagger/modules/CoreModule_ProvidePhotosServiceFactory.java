/*
 * Dagger Factory for ServicePhotos. get() takes a NetworkManager from the provider and passes it
 * to the static providePhotosService, which asks CoreModule for the photos service and checks it
 * for null. create only wraps the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.photos.ServicePhotos;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoreModule_ProvidePhotosServiceFactory implements Factory {
  private final CoreModule module;

  /**
   * Queried on each get() call, so the NetworkManager is looked up only when a service is needed.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CoreModule_ProvidePhotosServiceFactory(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ServicePhotos get() {
    // No caching happens here; each call repeats the lookup and the module call.
    return providePhotosService(module, networkManagerProvider.get());
  }

  public static CoreModule_ProvidePhotosServiceFactory create(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new CoreModule_ProvidePhotosServiceFactory(module, networkManagerProvider);
  }

  /**
   * Static, so it can run without a factory. The value from the module goes through Preconditions.checkNotNullFromProvides and the
   * same reference is returned.
   */
  public static ServicePhotos providePhotosService(CoreModule instance,
      NetworkManager networkManager) {
    ServicePhotos photos = instance.providePhotosService(networkManager);
    // A null result becomes a NullPointerException at this point.
    Preconditions.checkNotNullFromProvides(photos);
    return photos;
  }
}
