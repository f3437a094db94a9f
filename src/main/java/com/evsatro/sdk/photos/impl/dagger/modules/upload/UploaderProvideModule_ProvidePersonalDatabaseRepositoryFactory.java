/*
 * Builds the upload database repository on demand: get() pulls a PhotoDatabase from its provider,
 * hands it to the module's providePersonalDatabaseRepository, and rejects a null result before
 * returning it.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderProvideModule_ProvidePersonalDatabaseRepositoryFactory implements Factory {
    private final UploaderProvideModule module;

    private final Provider<PhotoDatabase> databaseProvider;

    public UploaderProvideModule_ProvidePersonalDatabaseRepositoryFactory(UploaderProvideModule uploaderProvideModule, Provider<PhotoDatabase> provider) {
        this.module = uploaderProvideModule;
        this.databaseProvider = provider;
    }

    public static UploaderProvideModule_ProvidePersonalDatabaseRepositoryFactory create(UploaderProvideModule uploaderProvideModule, Provider<PhotoDatabase> provider) {
        return new UploaderProvideModule_ProvidePersonalDatabaseRepositoryFactory(uploaderProvideModule, provider);
    }

    /**
     * Static path that works without a factory instance; Preconditions.checkNotNull throws a
     * NullPointerException if the module returns null, so callers never receive null.
     */
    public static UploadDatabaseRepository providePersonalDatabaseRepository(UploaderProvideModule uploaderProvideModule, PhotoDatabase photoDatabase) {
        UploadDatabaseRepository providePersonalDatabaseRepository = uploaderProvideModule.providePersonalDatabaseRepository(photoDatabase);
        Preconditions.checkNotNull(providePersonalDatabaseRepository);
        return providePersonalDatabaseRepository;
    }

    @Override
    public UploadDatabaseRepository get() {
        // Each call resolves the database provider again and calls the module again; nothing here
        // caches the repository.
        return providePersonalDatabaseRepository(this.module, this.databaseProvider.get());
    }
}
