/*
 * Supplies a ShareNetworkRepository that the module builds from a NetworkManager and a
 * PhotosCredentialRepository, both taken from providers. The factory keeps only the module and the
 * two provider references, and each get() resolves both providers and calls the module anew. The
 * static providePersonalShareNetworkRepository holds the build-and-check step, so get() and direct
 * callers share it.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvidePersonalShareNetworkRepositoryFactory implements Factory {
  private final SharedLinksModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

  public SharedLinksModule_ProvidePersonalShareNetworkRepositoryFactory(SharedLinksModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    // No null checks are made here; a null module or provider surfaces as NullPointerException on
    // the first get().
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public ShareNetworkRepository get() {
    // Arguments evaluate left to right, so the network manager is resolved before the credential
    // repository, and an exception from the first stops the second from being requested.
    return providePersonalShareNetworkRepository(module, networkManagerProvider.get(), credentialRepositoryProvider.get());
  }

  public static SharedLinksModule_ProvidePersonalShareNetworkRepositoryFactory create(
      SharedLinksModule module, Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    return new SharedLinksModule_ProvidePersonalShareNetworkRepositoryFactory(module, networkManagerProvider, credentialRepositoryProvider);
  }

  public static ShareNetworkRepository providePersonalShareNetworkRepository(
      SharedLinksModule instance, NetworkManager networkManager,
      PhotosCredentialRepository credentialRepository) {
    ShareNetworkRepository repository = instance.providePersonalShareNetworkRepository(networkManager, credentialRepository);
    // The module's result is checked by Preconditions.checkNotNull before it reaches any caller.
    Preconditions.checkNotNull(repository);
    // The repository is non-null by this point, because a null module result makes checkNotNull
    // throw first.
    return repository;
  }
}
