/*
 * Supplies FamilyUploaderMediaSource objects for injection, each built around a PhotoDatabase read
 * from the stored provider.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyUploaderMediaSource_Factory implements Factory {
    private final Provider<PhotoDatabase> databaseProvider;

    public FamilyUploaderMediaSource_Factory(Provider<PhotoDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static FamilyUploaderMediaSource_Factory create(Provider<PhotoDatabase> databaseProvider) {
        return new FamilyUploaderMediaSource_Factory(databaseProvider);
    }

    public static FamilyUploaderMediaSource newInstance(PhotoDatabase database) {
        return new FamilyUploaderMediaSource(database);
    }

    @Override
    public FamilyUploaderMediaSource get() {
        // The provider is asked on every call and a new media source is built each time; two
        // sources share a database only if the provider returns the same one.
        return newInstance(databaseProvider.get());
    }
}
