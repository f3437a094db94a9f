/*
 * Creates an UploaderItemProvider from six dependencies: the photo database, the service user, the
 * event manager, the media metadata provider, a checksum calculator and the credential repository.
 * The providers are held as fields and are only resolved when get() runs. The static method then
 * hands the six values to the module and rejects a null result. Callers that already hold the
 * values can use the static method and skip the providers.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.core.crypto.ChecksumCalculator;
import com.evsatro.sdk.core.network.services.user.ServiceUser;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.events.EventManager;
import com.evsatro.sdk.photos.impl.upload.item.UploaderItemProvider;
import com.evsatro.sdk.photos.impl.upload.item.utils.MediaMetaProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderProvideModule_ProvidePersonalUploaderItemProviderFactory implements Factory {
    private final Provider<PhotosCredentialRepository> credentialsProvider;

    private final Provider<PhotoDatabase> database;
    /**
     * Supplies the ChecksumCalculator, which is passed fifth, in the checksum position of the
     * module call.
     */
    private final Provider<ChecksumCalculator> digester;
    private final Provider<EventManager> eventManager;
    private final Provider<MediaMetaProvider> mediaMetaProvider;
    private final UploaderProvideModule module;
    private final Provider<ServiceUser> serviceUser;

    /**
     * Parameters map by position: provider is the database, provider2 the service user, provider3
     * the event manager, provider4 media metadata, provider5 the checksum calculator and provider6
     * the credentials; create() must keep this order.
     */
    public UploaderProvideModule_ProvidePersonalUploaderItemProviderFactory(UploaderProvideModule uploaderProvideModule, Provider<PhotoDatabase> provider, Provider<ServiceUser> provider2, Provider<EventManager> provider3, Provider<MediaMetaProvider> provider4, Provider<ChecksumCalculator> provider5, Provider<PhotosCredentialRepository> provider6) {
        this.module = uploaderProvideModule;
        this.database = provider;
        this.serviceUser = provider2;
        this.eventManager = provider3;
        this.mediaMetaProvider = provider4;
        this.digester = provider5;
        this.credentialsProvider = provider6;
    }

    public static UploaderProvideModule_ProvidePersonalUploaderItemProviderFactory create(UploaderProvideModule uploaderProvideModule, Provider<PhotoDatabase> provider, Provider<ServiceUser> provider2, Provider<EventManager> provider3, Provider<MediaMetaProvider> provider4, Provider<ChecksumCalculator> provider5, Provider<PhotosCredentialRepository> provider6) {
        return new UploaderProvideModule_ProvidePersonalUploaderItemProviderFactory(uploaderProvideModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The module receives the values in the same order in which the constructor takes their
     * providers; a null return makes checkNotNull throw a NullPointerException.
     */
    public static UploaderItemProvider providePersonalUploaderItemProvider(UploaderProvideModule uploaderProvideModule, PhotoDatabase photoDatabase, ServiceUser serviceUser, EventManager eventManager, MediaMetaProvider mediaMetaProvider, ChecksumCalculator checksumCalculator, PhotosCredentialRepository photosCredentialRepository) {
        UploaderItemProvider providePersonalUploaderItemProvider = uploaderProvideModule.providePersonalUploaderItemProvider(photoDatabase, serviceUser, eventManager, mediaMetaProvider, checksumCalculator, photosCredentialRepository);
        Preconditions.checkNotNull(providePersonalUploaderItemProvider);
        return providePersonalUploaderItemProvider;
    }

    @Override
    public UploaderItemProvider get() {
        // Resolves all six providers and invokes the module on every call; no result is cached
        // here.
        return providePersonalUploaderItemProvider(this.module, this.database.get(), this.serviceUser.get(), this.eventManager.get(), this.mediaMetaProvider.get(), this.digester.get(), this.credentialsProvider.get());
    }
}
