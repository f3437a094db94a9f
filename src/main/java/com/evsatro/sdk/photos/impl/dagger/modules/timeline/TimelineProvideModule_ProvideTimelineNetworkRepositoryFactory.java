/*
 * Supplies TimelineNetworkRepository to Dagger by holding the module plus providers for the
 * credential repository and NetworkManager. get() resolves both providers at each call and hands
 * them to the static provideTimelineNetworkRepository. That method calls the module and rejects a
 * null result; no instance is cached here.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineProvideModule_ProvideTimelineNetworkRepositoryFactory implements Factory {
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<PhotosCredentialRepository> credentialRepositoryProvider;
    private final TimelineProvideModule module;

    /**
     * Takes the credentials first and NetworkManager second, while the fields are declared the
     * other way round; the two types differ, so a swap would not compile.
     */
    public TimelineProvideModule_ProvideTimelineNetworkRepositoryFactory(
            TimelineProvideModule timelineProvideModule,
            Provider<PhotosCredentialRepository> provider,
            Provider<NetworkManager> provider2
    ) {
        module = timelineProvideModule;
        credentialRepositoryProvider = provider;
        networkManagerProvider = provider2;
    }

    public static TimelineProvideModule_ProvideTimelineNetworkRepositoryFactory create(
            TimelineProvideModule timelineProvideModule,
            Provider<PhotosCredentialRepository> provider,
            Provider<NetworkManager> provider2
    ) {
        return new TimelineProvideModule_ProvideTimelineNetworkRepositoryFactory(
                timelineProvideModule,
                provider,
                provider2
        );
    }

    public static TimelineNetworkRepository provideTimelineNetworkRepository(
            TimelineProvideModule timelineProvideModule,
            PhotosCredentialRepository credentialRepository,
            NetworkManager networkManager
    ) {
        TimelineNetworkRepository timelineNetworkRepository =
                timelineProvideModule.provideTimelineNetworkRepository(credentialRepository, networkManager);
        // Throws NullPointerException when the module returns null instead of passing the null on
        // to the caller.
        Preconditions.checkNotNull(timelineNetworkRepository);
        return timelineNetworkRepository;
    }

    @Override
    public TimelineNetworkRepository get() {
        return provideTimelineNetworkRepository(
                module, credentialRepositoryProvider.get(), networkManagerProvider.get()
        );
    }
}
