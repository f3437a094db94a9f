/*
 * Builds DatabaseRepository objects for dependency injection. On each get call the factory asks
 * its provider for the PhotoDatabase and passes it to the repository constructor through
 * newInstance.
 */
package com.evsatro.sdk.photos.impl.media.local.database;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseRepository_Factory implements Factory {
    private final Provider<PhotoDatabase> databaseProvider;

    public DatabaseRepository_Factory(Provider<PhotoDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseRepository_Factory create(Provider<PhotoDatabase> databaseProvider) {
        return new DatabaseRepository_Factory(databaseProvider);
    }

    /**
     * Direct construction path that skips the provider.
     */
    public static DatabaseRepository newInstance(PhotoDatabase photoDatabase) {
        return new DatabaseRepository(photoDatabase);
    }

    @Override
    public DatabaseRepository get() {
        // Builds a new repository on every call; any reuse implied by the class's scope annotation
        // is not applied here.
        return newInstance(this.databaseProvider.get());
    }
}
