/*
 * Builds MediaAttributesCorrector objects for dependency injection. The factory holds providers
 * for the media DatabaseRepository and the FileSystemManager. On each get call it pulls one value
 * from each provider and passes both to the corrector's constructor through newInstance, with the
 * database first.
 */
package com.evsatro.sdk.photos.impl.media.local.attributes;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaAttributesCorrector_Factory implements Factory {
    /**
     * Supplies the repository that the corrector is constructed with.
     */
    private final Provider<DatabaseRepository> databaseProvider;
    private final Provider<FileSystemManager> fileSystemProvider;

    public MediaAttributesCorrector_Factory(Provider<DatabaseRepository> databaseProvider, Provider<FileSystemManager> fileSystemProvider) {
        this.databaseProvider = databaseProvider;
        this.fileSystemProvider = fileSystemProvider;
    }

    public static MediaAttributesCorrector_Factory create(Provider<DatabaseRepository> databaseProvider, Provider<FileSystemManager> fileSystemProvider) {
        return new MediaAttributesCorrector_Factory(databaseProvider, fileSystemProvider);
    }

    /**
     * Builds a corrector from existing instances; the argument order (database, then file system)
     * matches the constructor.
     */
    public static MediaAttributesCorrector newInstance(DatabaseRepository databaseRepository, FileSystemManager fileSystemManager) {
        return new MediaAttributesCorrector(databaseRepository, fileSystemManager);
    }

    @Override
    public MediaAttributesCorrector get() {
        // No caching here: each call builds a new corrector from whatever the two providers return
        // at that moment.
        return newInstance(this.databaseProvider.get(), this.fileSystemProvider.get());
    }
}
