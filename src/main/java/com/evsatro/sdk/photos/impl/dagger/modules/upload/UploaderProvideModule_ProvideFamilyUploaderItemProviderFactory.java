/*
 * Supplies the family UploaderItemProvider, which the module builds from a database, the service
 * user, an event manager, a media metadata provider, a checksum calculator and the photos
 * credentials. get() resolves all six providers in field order and forwards them, with the module,
 * to the static method, where the module call and the null check happen. The family form differs
 * from the personal one only in which database is injected. No field here carries a qualifier, so
 * that choice is set by the provider passed to create.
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

public final class UploaderProvideModule_ProvideFamilyUploaderItemProviderFactory implements Factory {
    private final UploaderProvideModule module;
    private final Provider<PhotoDatabase> databaseProvider;
    private final Provider<ServiceUser> serviceUserProvider;
    private final Provider<EventManager> eventManagerProvider;
    private final Provider<MediaMetaProvider> mediaMetaProvider;
    private final Provider<ChecksumCalculator> checksumCalculatorProvider;
    /**
     * All six providers are held for the factory's lifetime and none is queried at construction,
     * so a failing dependency shows up only when get() runs.
     */
    private final Provider<PhotosCredentialRepository> credentialsProvider;

    public UploaderProvideModule_ProvideFamilyUploaderItemProviderFactory(UploaderProvideModule module, Provider<PhotoDatabase> databaseProvider, Provider<ServiceUser> serviceUserProvider, Provider<EventManager> eventManagerProvider, Provider<MediaMetaProvider> mediaMetaProvider, Provider<ChecksumCalculator> checksumCalculatorProvider, Provider<PhotosCredentialRepository> credentialsProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.serviceUserProvider = serviceUserProvider;
        this.eventManagerProvider = eventManagerProvider;
        this.mediaMetaProvider = mediaMetaProvider;
        this.checksumCalculatorProvider = checksumCalculatorProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static UploaderProvideModule_ProvideFamilyUploaderItemProviderFactory create(UploaderProvideModule module, Provider<PhotoDatabase> databaseProvider, Provider<ServiceUser> serviceUserProvider, Provider<EventManager> eventManagerProvider, Provider<MediaMetaProvider> mediaMetaProvider, Provider<ChecksumCalculator> checksumCalculatorProvider, Provider<PhotosCredentialRepository> credentialsProvider) {
        return new UploaderProvideModule_ProvideFamilyUploaderItemProviderFactory(module, databaseProvider, serviceUserProvider, eventManagerProvider, mediaMetaProvider, checksumCalculatorProvider, credentialsProvider);
    }

    /**
     * Argument order matches the module method: database, service user, event manager, metadata,
     * checksum calculator, credentials. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static UploaderItemProvider provideFamilyUploaderItemProvider(UploaderProvideModule instance, PhotoDatabase database, ServiceUser serviceUser, EventManager eventManager, MediaMetaProvider mediaMetaProvider, ChecksumCalculator checksumCalculator, PhotosCredentialRepository credentials) {
        // Every parameter has a distinct type, so swapping two arguments in this positional call
        // would fail to compile.
        UploaderItemProvider itemProvider = instance.provideFamilyUploaderItemProvider(database, serviceUser, eventManager, mediaMetaProvider, checksumCalculator, credentials);
        Preconditions.checkNotNullFromProvides(itemProvider);
        return itemProvider;
    }

    @Override
    public UploaderItemProvider get() {
        // Each get() makes the module build a new UploaderItemProvider, so two calls on this
        // factory yield separate instances, each wired to whatever the six providers return at
        // that moment.
        return provideFamilyUploaderItemProvider(this.module, this.databaseProvider.get(), this.serviceUserProvider.get(), this.eventManagerProvider.get(), this.mediaMetaProvider.get(), this.checksumCalculatorProvider.get(), this.credentialsProvider.get());
    }
}
