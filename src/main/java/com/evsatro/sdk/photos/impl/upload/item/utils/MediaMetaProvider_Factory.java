/*
 * Supplies MediaMetaProvider instances from a map of UploaderType to UploaderMediaSource plus two
 * PhotoDatabase values, a personal one and a family one. get reads the three providers on every
 * call and passes their values to newInstance, which constructs a new MediaMetaProvider each time.
 * create takes the providers in the same order as the constructor.
 */
package com.evsatro.sdk.photos.impl.upload.item.utils;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaMetaProvider_Factory implements Factory {
    /**
     * Both database providers have type Provider<PhotoDatabase>, so only argument position
     * separates the personal database from the family one.
     */
    private final Provider<PhotoDatabase> familyDatabaseProvider;
    private final Provider<PhotoDatabase> personalDatabaseProvider;
    private final Provider<Map<UploaderType, UploaderMediaSource>> uploaderMediaProvidersProvider;

    public MediaMetaProvider_Factory(Provider<Map<UploaderType, UploaderMediaSource>> uploaderMediaProvidersProvider,
            Provider<PhotoDatabase> personalDatabaseProvider, Provider<PhotoDatabase> familyDatabaseProvider) {
        this.uploaderMediaProvidersProvider = uploaderMediaProvidersProvider;
        this.personalDatabaseProvider = personalDatabaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
    }

    public static MediaMetaProvider_Factory create(Provider<Map<UploaderType, UploaderMediaSource>> uploaderMediaProvidersProvider,
            Provider<PhotoDatabase> personalDatabaseProvider, Provider<PhotoDatabase> familyDatabaseProvider) {
        return new MediaMetaProvider_Factory(uploaderMediaProvidersProvider, personalDatabaseProvider, familyDatabaseProvider);
    }

    public static MediaMetaProvider newInstance(Map<UploaderType, UploaderMediaSource> map, PhotoDatabase personalDatabase, PhotoDatabase familyDatabase) {
        return new MediaMetaProvider(map, personalDatabase, familyDatabase);
    }

    @Override
    public MediaMetaProvider get() {
        // The personal database goes second and the family database third, matching newInstance.
        // Swapping them would still compile but would mix up the two databases.
        return newInstance(this.uploaderMediaProvidersProvider.get(), this.personalDatabaseProvider.get(), this.familyDatabaseProvider.get());
    }
}
