/*
 * Builds a SharedLinksImpl by taking eight collaborators from their providers and passing them,
 * with a SharedLinksModule, to that module's provideFamilySharedLinksImpl. The factory holds only
 * the module and the provider references, and nothing is resolved until get() runs. Each get()
 * call resolves all eight providers and asks the module again, so whether callers share one
 * instance depends on the module and providers, not on this class. The constructor and the static
 * create() build the factory the same way. The static provideFamilySharedLinksImpl lets a caller
 * that already holds the dependencies skip the providers and still get the null check.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.share.SharedLinksImpl;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvideFamilySharedLinksImplFactory implements Factory {
  /**
   * The module is the receiver of every build call, so a null module is not caught here and only
   * fails with NullPointerException when get() runs.
   */
  private final SharedLinksModule module;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Albums> albumsProvider;

  private final Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider;

  private final Provider<AlbumsDatabaseRepository> albumsDatabaseRepositoryProvider;

  private final Provider<ShareNetworkRepository> shareNetworkRepositoryProvider;

  private final Provider<ShareDatabaseRepository> shareDatabaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public SharedLinksModule_ProvideFamilySharedLinksImplFactory(SharedLinksModule module,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Albums> albumsProvider,
      Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider,
      Provider<AlbumsDatabaseRepository> albumsDatabaseRepositoryProvider,
      Provider<ShareNetworkRepository> shareNetworkRepositoryProvider,
      Provider<ShareDatabaseRepository> shareDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    // References are stored without checks, so a null provider only shows up as a
    // NullPointerException when get() dereferences it.
    this.module = module;
    this.uploadManagerProvider = uploadManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.albumsProvider = albumsProvider;
    this.albumsNetworkRepositoryProvider = albumsNetworkRepositoryProvider;
    this.albumsDatabaseRepositoryProvider = albumsDatabaseRepositoryProvider;
    this.shareNetworkRepositoryProvider = shareNetworkRepositoryProvider;
    this.shareDatabaseRepositoryProvider = shareDatabaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SharedLinksImpl get() {
    // Java evaluates these arguments left to right, so the providers resolve in parameter order
    // from uploadManagerProvider to loggerProvider. If one throws, the later providers are not
    // called and the module is never reached.
    return provideFamilySharedLinksImpl(module, uploadManagerProvider.get(), sessionManagerProvider.get(), albumsProvider.get(), albumsNetworkRepositoryProvider.get(), albumsDatabaseRepositoryProvider.get(), shareNetworkRepositoryProvider.get(), shareDatabaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static SharedLinksModule_ProvideFamilySharedLinksImplFactory create(
      SharedLinksModule module, Provider<UploadManager> uploadManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Albums> albumsProvider,
      Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider,
      Provider<AlbumsDatabaseRepository> albumsDatabaseRepositoryProvider,
      Provider<ShareNetworkRepository> shareNetworkRepositoryProvider,
      Provider<ShareDatabaseRepository> shareDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new SharedLinksModule_ProvideFamilySharedLinksImplFactory(module, uploadManagerProvider, sessionManagerProvider, albumsProvider, albumsNetworkRepositoryProvider, albumsDatabaseRepositoryProvider, shareNetworkRepositoryProvider, shareDatabaseRepositoryProvider, loggerProvider);
  }

  /**
   * The arguments arrive already resolved, so this method neither touches nor caches any provider;
   * a caller can pass hand-built dependencies here.
   */
  public static SharedLinksImpl provideFamilySharedLinksImpl(SharedLinksModule instance,
      UploadManager uploadManager, SessionManager sessionManager, Albums albums,
      AlbumsNetworkRepository albumsNetworkRepository,
      AlbumsDatabaseRepository albumsDatabaseRepository,
      ShareNetworkRepository shareNetworkRepository,
      ShareDatabaseRepository shareDatabaseRepository, LoggerWrapper logger) {
    SharedLinksImpl impl = instance.provideFamilySharedLinksImpl(uploadManager, sessionManager, albums, albumsNetworkRepository, albumsDatabaseRepository, shareNetworkRepository, shareDatabaseRepository, logger);
    // The module's result goes through Preconditions.checkNotNull on both the get() path and
    // direct calls.
    Preconditions.checkNotNull(impl);
    // Reaching this return means the module produced a non-null object; a null result makes
    // checkNotNull throw NullPointerException before this line.
    return impl;
  }
}
