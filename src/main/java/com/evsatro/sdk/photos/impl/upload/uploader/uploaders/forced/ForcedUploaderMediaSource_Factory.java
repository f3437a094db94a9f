/*
 * Supplies ForcedUploaderMediaSource objects for injection, each built around a PhotoDatabase read
 * from the stored provider.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ForcedUploaderMediaSource_Factory implements Factory {
    private final Provider<PhotoDatabase> databaseProvider;

    public ForcedUploaderMediaSource_Factory(Provider<PhotoDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static ForcedUploaderMediaSource_Factory create(Provider<PhotoDatabase> databaseProvider) {
        return new ForcedUploaderMediaSource_Factory(databaseProvider);
    }

    public static ForcedUploaderMediaSource newInstance(PhotoDatabase database) {
        return new ForcedUploaderMediaSource(database);
    }

    @Override
    public ForcedUploaderMediaSource get() {
        // The provider is asked on every call and a new media source is built each time; two
        // sources share a database only if the provider returns the same one.
        return newInstance(databaseProvider.get());
    }
}
