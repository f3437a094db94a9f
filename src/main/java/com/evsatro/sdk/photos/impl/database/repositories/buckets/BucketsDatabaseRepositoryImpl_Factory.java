/*
 * Dagger Factory that builds BucketsDatabaseRepositoryImpl from a PhotoDatabase supplied by an
 * injected Provider, with a static newInstance for direct construction.
 */
package com.evsatro.sdk.photos.impl.database.repositories.buckets;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BucketsDatabaseRepositoryImpl_Factory implements Factory {
    private final Provider<PhotoDatabase> databaseProvider;

    public BucketsDatabaseRepositoryImpl_Factory(Provider<PhotoDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static BucketsDatabaseRepositoryImpl_Factory create(Provider<PhotoDatabase> databaseProvider) {
        return new BucketsDatabaseRepositoryImpl_Factory(databaseProvider);
    }

    public static BucketsDatabaseRepositoryImpl newInstance(PhotoDatabase photoDatabase) {
        return new BucketsDatabaseRepositoryImpl(photoDatabase);
    }

    @Override
    public BucketsDatabaseRepositoryImpl get() {
        // Each call pulls a database from the provider and returns a new repository. Nothing is
        // cached here, so any reuse comes from how the provider is scoped.
        return newInstance(databaseProvider.get());
    }
}
