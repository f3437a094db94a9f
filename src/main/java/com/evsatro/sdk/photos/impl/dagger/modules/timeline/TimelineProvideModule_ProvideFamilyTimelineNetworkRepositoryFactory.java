/*
 * Produces the family TimelineNetworkRepository by fetching a PhotosCredentialRepository and a
 * NetworkManager from their providers and passing them to the module's
 * provideFamilyTimelineNetworkRepository. get() does this on every call with no caching, create()
 * wraps the constructor, and the static method holds the module call plus the null check.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineProvideModule_ProvideFamilyTimelineNetworkRepositoryFactory implements Factory {
    private final TimelineProvideModule module;

    private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    public TimelineProvideModule_ProvideFamilyTimelineNetworkRepositoryFactory(
            TimelineProvideModule module,
            Provider<PhotosCredentialRepository> credentialRepositoryProvider,
            Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.credentialRepositoryProvider = credentialRepositoryProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public TimelineNetworkRepository get() {
        // Java evaluates the arguments left to right, so the credential repository is resolved
        // before the network manager, and a failing credential provider stops the call before the
        // network manager is requested.
        return provideFamilyTimelineNetworkRepository(module, credentialRepositoryProvider.get(), networkManagerProvider.get());
    }

    public static TimelineProvideModule_ProvideFamilyTimelineNetworkRepositoryFactory create(
            TimelineProvideModule module,
            Provider<PhotosCredentialRepository> credentialRepositoryProvider,
            Provider<NetworkManager> networkManagerProvider) {
        return new TimelineProvideModule_ProvideFamilyTimelineNetworkRepositoryFactory(module, credentialRepositoryProvider, networkManagerProvider);
    }

    public static TimelineNetworkRepository provideFamilyTimelineNetworkRepository(
            TimelineProvideModule instance, PhotosCredentialRepository credentialRepository,
            NetworkManager networkManager) {
        TimelineNetworkRepository repository = instance.provideFamilyTimelineNetworkRepository(credentialRepository, networkManager);
        // A null from the module raises NullPointerException here instead of being returned as the
        // repository.
        Preconditions.checkNotNull(repository);
        return repository;
    }
}
