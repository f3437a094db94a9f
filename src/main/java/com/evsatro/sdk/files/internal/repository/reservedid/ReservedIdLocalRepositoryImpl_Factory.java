/*
 * Builds ReservedIdLocalRepositoryImpl from a single FileDatabase provider. get() resolves the
 * provider on each call and passes the database to newInstance, which invokes the constructor, so
 * each call yields a new repository. create is a static equivalent of the constructor.
 */
package com.evsatro.sdk.files.internal.repository.reservedid;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReservedIdLocalRepositoryImpl_Factory
        implements Factory {
    private final Provider<FileDatabase> dbProvider;

    public ReservedIdLocalRepositoryImpl_Factory(Provider<FileDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public ReservedIdLocalRepositoryImpl get() {
        return newInstance(dbProvider.get());
    }

    public static ReservedIdLocalRepositoryImpl_Factory create(
            Provider<FileDatabase> dbProvider
    ) {
        return new ReservedIdLocalRepositoryImpl_Factory(dbProvider);
    }

    public static ReservedIdLocalRepositoryImpl newInstance(FileDatabase db) {
        return new ReservedIdLocalRepositoryImpl(db);
    }
}
