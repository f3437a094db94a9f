/*
 * Dagger factory for DownloadRepositoryImpl. It holds three providers: the file database, an I/O
 * coroutine dispatcher, and a mapper from local nodes to download files. Each get resolves all
 * three in constructor order and returns a new repository, so repeated calls never share an
 * instance through this factory.
 */
package com.evsatro.sdk.files.internal.repository.download;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class DownloadRepositoryImpl_Factory implements Factory<DownloadRepositoryImpl> {
  private final Provider<FileDatabase> databaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LocalNodeToDownloadFileMapper> localNodeToDownloadFileMapperProvider;

  public DownloadRepositoryImpl_Factory(Provider<FileDatabase> databaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocalNodeToDownloadFileMapper> localNodeToDownloadFileMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.localNodeToDownloadFileMapperProvider = localNodeToDownloadFileMapperProvider;
  }

  /**
   * Every call builds a new repository and requests each dependency from its provider again.
   */
  @Override
  public DownloadRepositoryImpl get() {
    return newInstance(databaseProvider.get(), ioDispatcherProvider.get(), localNodeToDownloadFileMapperProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static DownloadRepositoryImpl_Factory create(Provider<FileDatabase> databaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocalNodeToDownloadFileMapper> localNodeToDownloadFileMapperProvider) {
    return new DownloadRepositoryImpl_Factory(databaseProvider, ioDispatcherProvider, localNodeToDownloadFileMapperProvider);
  }

  /**
   * Direct construction from resolved values. get relies on it, and it can also be called without
   * any providers.
   */
  public static DownloadRepositoryImpl newInstance(FileDatabase database, CoroutineDispatcher ioDispatcher,
      LocalNodeToDownloadFileMapper localNodeToDownloadFileMapper) {
    return new DownloadRepositoryImpl(database, ioDispatcher, localNodeToDownloadFileMapper);
  }
}
