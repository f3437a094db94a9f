/*
 * Dagger Factory for ServicePhotoUpload. get() obtains a NetworkManager from the provider and
 * hands it to the static providePhotoUploadService, which gets the upload service from CoreModule
 * and null-checks it. create is a static form of the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoreModule_ProvidePhotoUploadServiceFactory implements Factory {
  private final CoreModule module;

  /**
   * Consulted lazily, once per get() call.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CoreModule_ProvidePhotoUploadServiceFactory(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ServicePhotoUpload get() {
    // Nothing is stored, so each call goes back to the provider and the module.
    return providePhotoUploadService(module, networkManagerProvider.get());
  }

  public static CoreModule_ProvidePhotoUploadServiceFactory create(CoreModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new CoreModule_ProvidePhotoUploadServiceFactory(module, networkManagerProvider);
  }

  /**
   * Shared by get() and by callers holding their own module and manager. The service is passed to
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ServicePhotoUpload providePhotoUploadService(CoreModule instance,
      NetworkManager networkManager) {
    ServicePhotoUpload upload = instance.providePhotoUploadService(networkManager);
    // Throws NullPointerException when the module returned null, instead of passing null on.
    Preconditions.checkNotNullFromProvides(upload);
    return upload;
  }
}
