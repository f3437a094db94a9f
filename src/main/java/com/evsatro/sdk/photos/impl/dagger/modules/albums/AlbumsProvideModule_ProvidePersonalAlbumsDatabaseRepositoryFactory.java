/*
 * Supplies the personal albums database repository. get() reads a PhotoDatabase and a
 * LoggerWrapper from its providers and passes them to the module's
 * providePersonalAlbumsDatabaseRepository. A null result is rejected. Nothing is held between
 * calls, so each get() runs the module method again and returns a new repository built around
 * whatever database the provider yields.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.albums;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlbumsProvideModule_ProvidePersonalAlbumsDatabaseRepositoryFactory implements Factory {
    private final AlbumsProvideModule module;

    /**
     * Supplies the unqualified PhotoDatabase, which the module passes straight into the repository
     * constructor.
     */
    private final Provider<PhotoDatabase> databaseProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public AlbumsProvideModule_ProvidePersonalAlbumsDatabaseRepositoryFactory(
            AlbumsProvideModule module, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AlbumsDatabaseRepository get() {
        return providePersonalAlbumsDatabaseRepository(module, databaseProvider.get(), loggerProvider.get());
    }

    /**
     * Static counterpart of the constructor; same three arguments, same order.
     */
    public static AlbumsProvideModule_ProvidePersonalAlbumsDatabaseRepositoryFactory create(
            AlbumsProvideModule module, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new AlbumsProvideModule_ProvidePersonalAlbumsDatabaseRepositoryFactory(module, databaseProvider, loggerProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws a NullPointerException if
     * the module method returned null.
     */
    public static AlbumsDatabaseRepository providePersonalAlbumsDatabaseRepository(
            AlbumsProvideModule instance, PhotoDatabase database, LoggerWrapper logger) {
        AlbumsDatabaseRepository repository = instance.providePersonalAlbumsDatabaseRepository(database, logger);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
