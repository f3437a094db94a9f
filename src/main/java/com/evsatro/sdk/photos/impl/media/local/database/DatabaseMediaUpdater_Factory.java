/*
 * Builds DatabaseMediaUpdater objects for dependency injection. On each get call the factory
 * obtains the PhotoDatabase from its provider and constructs a new updater around it via
 * newInstance.
 */
package com.evsatro.sdk.photos.impl.media.local.database;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseMediaUpdater_Factory implements Factory {
    private final Provider<PhotoDatabase> databaseProvider;

    public DatabaseMediaUpdater_Factory(Provider<PhotoDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseMediaUpdater_Factory create(Provider<PhotoDatabase> databaseProvider) {
        return new DatabaseMediaUpdater_Factory(databaseProvider);
    }

    /**
     * Direct construction path for callers that already hold a database instance.
     */
    public static DatabaseMediaUpdater newInstance(PhotoDatabase photoDatabase) {
        return new DatabaseMediaUpdater(photoDatabase);
    }

    @Override
    public DatabaseMediaUpdater get() {
        // Returns a new updater on each call; the factory holds no instance.
        return newInstance(this.databaseProvider.get());
    }
}
