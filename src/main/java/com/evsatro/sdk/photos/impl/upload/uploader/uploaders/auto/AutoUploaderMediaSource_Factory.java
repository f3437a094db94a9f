/*
 * Supplies AutoUploaderMediaSource instances backed by a PhotoDatabase. get reads the single
 * database provider on each call and builds a new AutoUploaderMediaSource through newInstance,
 * while create only wraps the provider.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoUploaderMediaSource_Factory implements Factory {
    private final Provider<PhotoDatabase> databaseProvider;

    public AutoUploaderMediaSource_Factory(Provider<PhotoDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AutoUploaderMediaSource_Factory create(Provider<PhotoDatabase> databaseProvider) {
        return new AutoUploaderMediaSource_Factory(databaseProvider);
    }

    /**
     * Takes a database that is already resolved and bypasses the provider.
     */
    public static AutoUploaderMediaSource newInstance(PhotoDatabase photoDatabase) {
        return new AutoUploaderMediaSource(photoDatabase);
    }

    @Override
    public AutoUploaderMediaSource get() {
        return newInstance(this.databaseProvider.get());
    }
}
