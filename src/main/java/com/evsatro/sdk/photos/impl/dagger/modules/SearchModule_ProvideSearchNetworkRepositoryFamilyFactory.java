/*
 * Supplies the family SearchNetworkRepository. get() looks up a NetworkManager and then a
 * PhotosCredentialRepository and passes them, with the held SearchModule, to the static helper.
 * The helper calls provideSearchNetworkRepositoryFamily and rejects a null result, so get() either
 * returns a repository or throws.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchNetworkRepositoryFamilyFactory implements Factory<SearchNetworkRepository> {
  private final SearchModule module;

  /**
   * Both providers are asked again on every get(). Whether that gives back shared instances
   * depends on how those providers were bound.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

  public SearchModule_ProvideSearchNetworkRepositoryFamilyFactory(SearchModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public SearchNetworkRepository get() {
    return provideSearchNetworkRepositoryFamily(module, networkManagerProvider.get(), credentialRepositoryProvider.get());
  }

  public static SearchModule_ProvideSearchNetworkRepositoryFamilyFactory create(SearchModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
    return new SearchModule_ProvideSearchNetworkRepositoryFamilyFactory(module, networkManagerProvider, credentialRepositoryProvider);
  }

  public static SearchNetworkRepository provideSearchNetworkRepositoryFamily(SearchModule instance,
      NetworkManager networkManager, PhotosCredentialRepository credentialRepository) {
    SearchNetworkRepository repository = instance.provideSearchNetworkRepositoryFamily(networkManager, credentialRepository);
    // checkNotNull throws NullPointerException on a null repository rather than passing null on to
    // the search code that depends on it.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
