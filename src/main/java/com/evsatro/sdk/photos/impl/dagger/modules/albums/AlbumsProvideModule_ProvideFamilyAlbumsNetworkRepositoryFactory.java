/*
 * Supplies the family albums network repository. get() draws a NetworkManager and a
 * PhotosCredentialRepository from its providers and passes them to the module's
 * provideFamilyAlbumsNetworkRepository, which builds the repository with the flag true. The static
 * helper rejects a null result. No instance is cached, so each get() yields a new repository.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.albums;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlbumsProvideModule_ProvideFamilyAlbumsNetworkRepositoryFactory implements Factory {
    private final AlbumsProvideModule module;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

    public AlbumsProvideModule_ProvideFamilyAlbumsNetworkRepositoryFactory(
            AlbumsProvideModule module, Provider<NetworkManager> networkManagerProvider,
            Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
    }

    @Override
    public AlbumsNetworkRepository get() {
        // Both providers are called on every get(), in the order the module method takes them.
        return provideFamilyAlbumsNetworkRepository(module, networkManagerProvider.get(), credentialRepositoryProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same three arguments in the same order.
     */
    public static AlbumsProvideModule_ProvideFamilyAlbumsNetworkRepositoryFactory create(
            AlbumsProvideModule module, Provider<NetworkManager> networkManagerProvider,
            Provider<PhotosCredentialRepository> credentialRepositoryProvider) {
        return new AlbumsProvideModule_ProvideFamilyAlbumsNetworkRepositoryFactory(module, networkManagerProvider, credentialRepositoryProvider);
    }

    /**
     * Callable directly with ready-made dependencies. checkNotNullFromProvides throws a
     * NullPointerException if the module returns null.
     */
    public static AlbumsNetworkRepository provideFamilyAlbumsNetworkRepository(
            AlbumsProvideModule instance, NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository) {
        AlbumsNetworkRepository repository = instance.provideFamilyAlbumsNetworkRepository(networkManager, credentialRepository);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
