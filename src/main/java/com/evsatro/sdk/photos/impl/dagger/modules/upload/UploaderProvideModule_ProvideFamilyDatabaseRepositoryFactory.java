/*
 * Supplies the family UploadDatabaseRepository. get() takes a PhotoDatabase from databaseProvider
 * and passes it to the module's provideFamilyDatabaseRepository, which wraps it in a new
 * repository. The static method makes the same call for a caller already holding the database and
 * rejects a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderProvideModule_ProvideFamilyDatabaseRepositoryFactory implements Factory {
    private final UploaderProvideModule module;
    /**
     * Its type carries no qualifier, so the provider passed to create decides which PhotoDatabase
     * the repository wraps.
     */
    private final Provider<PhotoDatabase> databaseProvider;

    public UploaderProvideModule_ProvideFamilyDatabaseRepositoryFactory(UploaderProvideModule module, Provider<PhotoDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static UploaderProvideModule_ProvideFamilyDatabaseRepositoryFactory create(UploaderProvideModule module, Provider<PhotoDatabase> databaseProvider) {
        return new UploaderProvideModule_ProvideFamilyDatabaseRepositoryFactory(module, databaseProvider);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static UploadDatabaseRepository provideFamilyDatabaseRepository(UploaderProvideModule instance, PhotoDatabase database) {
        UploadDatabaseRepository repository = instance.provideFamilyDatabaseRepository(database);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public UploadDatabaseRepository get() {
        // The module builds a new repository on each call, so repeated get() calls on this factory
        // alone give distinct objects.
        return provideFamilyDatabaseRepository(this.module, this.databaseProvider.get());
    }
}
