/*
 * Supplies a SharedLinks object from the same eight collaborators the family shared-links factory
 * uses, but through the module's providePersonalSharedLinks and typed as the SharedLinks interface
 * rather than SharedLinksImpl. Each get() resolves every provider once and asks the module again,
 * so reuse of the result depends on the module and providers. The constructor and create() are
 * equivalent ways to build the factory. The static providePersonalSharedLinks performs the module
 * call and the null check for both get() and direct callers.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvidePersonalSharedLinksFactory implements Factory {
  /**
   * This is the receiver of providePersonalSharedLinks on every get(); a null module fails there,
   * not at construction.
   */
  private final SharedLinksModule module;

  /**
   * Each provider field is called once per get(), and its value goes straight to the module
   * without being stored in this factory.
   */
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Albums> albumsProvider;

  private final Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider;

  private final Provider<AlbumsDatabaseRepository> albumsDatabaseRepositoryProvider;

  private final Provider<ShareNetworkRepository> shareNetworkRepositoryProvider;

  private final Provider<ShareDatabaseRepository> shareDatabaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public SharedLinksModule_ProvidePersonalSharedLinksFactory(SharedLinksModule module,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Albums> albumsProvider,
      Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider,
      Provider<AlbumsDatabaseRepository> albumsDatabaseRepositoryProvider,
      Provider<ShareNetworkRepository> shareNetworkRepositoryProvider,
      Provider<ShareDatabaseRepository> shareDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    // Assignment only: nothing is validated or resolved, so building the factory never triggers
    // any provider.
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
  public SharedLinks get() {
    // Java evaluates the arguments left to right, so the providers resolve in parameter order from
    // uploadManagerProvider to loggerProvider. An exception in any one skips the rest and the
    // module call.
    return providePersonalSharedLinks(module, uploadManagerProvider.get(), sessionManagerProvider.get(), albumsProvider.get(), albumsNetworkRepositoryProvider.get(), albumsDatabaseRepositoryProvider.get(), shareNetworkRepositoryProvider.get(), shareDatabaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static SharedLinksModule_ProvidePersonalSharedLinksFactory create(
      SharedLinksModule module, Provider<UploadManager> uploadManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Albums> albumsProvider,
      Provider<AlbumsNetworkRepository> albumsNetworkRepositoryProvider,
      Provider<AlbumsDatabaseRepository> albumsDatabaseRepositoryProvider,
      Provider<ShareNetworkRepository> shareNetworkRepositoryProvider,
      Provider<ShareDatabaseRepository> shareDatabaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new SharedLinksModule_ProvidePersonalSharedLinksFactory(module, uploadManagerProvider, sessionManagerProvider, albumsProvider, albumsNetworkRepositoryProvider, albumsDatabaseRepositoryProvider, shareNetworkRepositoryProvider, shareDatabaseRepositoryProvider, loggerProvider);
  }

  /**
   * The declared return type is SharedLinks, so callers see only the interface, whatever concrete
   * class the module returns.
   */
  public static SharedLinks providePersonalSharedLinks(SharedLinksModule instance,
      UploadManager uploadManager, SessionManager sessionManager, Albums albums,
      AlbumsNetworkRepository albumsNetworkRepository,
      AlbumsDatabaseRepository albumsDatabaseRepository,
      ShareNetworkRepository shareNetworkRepository,
      ShareDatabaseRepository shareDatabaseRepository, LoggerWrapper logger) {
    SharedLinks links = instance.providePersonalSharedLinks(uploadManager, sessionManager, albums, albumsNetworkRepository, albumsDatabaseRepository, shareNetworkRepository, shareDatabaseRepository, logger);
    // The check runs here rather than in get(), so direct callers of this method get the same
    // Preconditions.checkNotNull treatment.
    Preconditions.checkNotNull(links);
    // Only a non-null value returns here; a null from the module makes checkNotNull throw
    // NullPointerException.
    return links;
  }
}
