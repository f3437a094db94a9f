/*
 * Supplies the personal AlbumsImpl. get() pulls one value from each of its six providers and
 * passes them, with the module, to the static providePersonalAlbums. That method calls the module
 * and rejects a null result. Only the module and providers are stored, so each get() calls every
 * provider again and builds a new AlbumsImpl. create and the public constructor are two equivalent
 * ways to build the factory.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.albums;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.albums.AlbumsImpl;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlbumsProvideModule_ProvidePersonalAlbumsFactory implements Factory {
    private final AlbumsProvideModule module;

    private final Provider<UploadManager> uploadManagerProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<AlbumsDatabaseRepository> personalDatabaseProvider;

    /**
     * The family database repository is needed here too, because the personal AlbumsImpl takes
     * both database repositories.
     */
    private final Provider<AlbumsDatabaseRepository> familyDatabaseProvider;

    /**
     * Must be the unqualified network repository, which the module builds with the flag false.
     */
    private final Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public AlbumsProvideModule_ProvidePersonalAlbumsFactory(AlbumsProvideModule module,
            Provider<UploadManager> uploadManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<AlbumsDatabaseRepository> personalDatabaseProvider,
            Provider<AlbumsDatabaseRepository> familyDatabaseProvider,
            Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.uploadManagerProvider = uploadManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.personalDatabaseProvider = personalDatabaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
        this.albumsNetworkRepositoryProvider = albumsNetworkRepositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AlbumsImpl get() {
        // Java evaluates the provider calls left to right in the module method's parameter order,
        // so a provider that throws stops the build before later providers are called.
        return providePersonalAlbums(module, uploadManagerProvider.get(), sessionManagerProvider.get(), personalDatabaseProvider.get(), familyDatabaseProvider.get(), albumsNetworkRepositoryProvider.get(), loggerProvider.get());
    }

    /**
     * Does the same as the constructor. Its argument order must match exactly, since the two
     * database providers share a type and a swap would still compile.
     */
    public static AlbumsProvideModule_ProvidePersonalAlbumsFactory create(AlbumsProvideModule module,
            Provider<UploadManager> uploadManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<AlbumsDatabaseRepository> personalDatabaseProvider,
            Provider<AlbumsDatabaseRepository> familyDatabaseProvider,
            Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new AlbumsProvideModule_ProvidePersonalAlbumsFactory(module, uploadManagerProvider, sessionManagerProvider, personalDatabaseProvider, familyDatabaseProvider, albumsNetworkRepositoryProvider, loggerProvider);
    }

    /**
     * The module method builds the instance with the flag false and the tag AlbumsPersonal.
     * checkNotNullFromProvides turns a null return into a NullPointerException.
     */
    public static AlbumsImpl providePersonalAlbums(AlbumsProvideModule instance,
            UploadManager uploadManager, SessionManager sessionManager,
            AlbumsDatabaseRepository personalDatabase, AlbumsDatabaseRepository familyDatabase,
            AlbumsNetworkRepository albumsNetworkRepository, LoggerWrapper logger) {
        AlbumsImpl impl = instance.providePersonalAlbums(uploadManager, sessionManager, personalDatabase, familyDatabase, albumsNetworkRepository, logger);
        Preconditions.checkNotNullFromProvides(impl);
        return impl;
    }
}
