/*
 * Supplies the family ShareNetworkRepository. get() looks up a NetworkManager and then a
 * PhotosCredentialRepository, and the static helper passes them to
 * provideFamilyShareNetworkRepository on the held SharedLinksModule. That method builds a
 * ShareNetworkRepositoryImpl with its flag set to true. A null result is rejected with
 * NullPointerException.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvideFamilyShareNetworkRepositoryFactory implements Factory<ShareNetworkRepository> {
  private final SharedLinksModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Neither provider is qualified, so the family and personal network repositories draw on the
   * same network manager and credential bindings; only the flag differs.
   */
  private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

  public SharedLinksModule_ProvideFamilyShareNetworkRepositoryFactory(SharedLinksModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public ShareNetworkRepository get() {
    return provideFamilyShareNetworkRepository(module, networkManagerProvider.get(), credentialRepositoryProvider.get());
  }

  public static SharedLinksModule_ProvideFamilyShareNetworkRepositoryFactory create(SharedLinksModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    return new SharedLinksModule_ProvideFamilyShareNetworkRepositoryFactory(module, networkManagerProvider, credentialRepositoryProvider);
  }

  /**
   * Can be called without a factory instance when both dependencies are already at hand; it still
   * runs the null check.
   */
  public static ShareNetworkRepository provideFamilyShareNetworkRepository(SharedLinksModule instance,
      NetworkManager networkManager, PhotosCredentialRepository credentialRepository) {
    ShareNetworkRepository repository = instance.provideFamilyShareNetworkRepository(networkManager, credentialRepository);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
