/*
 * Counterpart of the family network factory for the personal search. It takes the same two inputs,
 * a NetworkManager and a PhotosCredentialRepository, but calls
 * provideSearchNetworkRepositoryPersonal on the held SearchModule. get() asks both providers on
 * each call, the network manager first, then hands them to the static helper, which throws
 * NullPointerException if the module returns null.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchNetworkRepositoryPersonalFactory implements Factory<SearchNetworkRepository> {
  private final SearchModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

  public SearchModule_ProvideSearchNetworkRepositoryPersonalFactory(SearchModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public SearchNetworkRepository get() {
    // The credential repository is fetched when get() runs, not at construction, so whatever that
    // provider returns at the moment of the call is used.
    return provideSearchNetworkRepositoryPersonal(module, networkManagerProvider.get(), credentialRepositoryProvider.get());
  }

  public static SearchModule_ProvideSearchNetworkRepositoryPersonalFactory create(SearchModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    return new SearchModule_ProvideSearchNetworkRepositoryPersonalFactory(module, networkManagerProvider, credentialRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies;
   * it still runs the null check.
   */
  public static SearchNetworkRepository provideSearchNetworkRepositoryPersonal(SearchModule instance,
      NetworkManager networkManager, PhotosCredentialRepository credentialRepository) {
    SearchNetworkRepository repository = instance.provideSearchNetworkRepositoryPersonal(networkManager, credentialRepository);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
