/*
 * Dagger factory for CacheRepositoryImpl. It keeps providers for the file database and a coroutine
 * dispatcher. Each get resolves both providers and constructs a new repository through
 * newInstance.
 */
package com.evsatro.sdk.files.internal.repository.cache;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class CacheRepositoryImpl_Factory implements Factory<CacheRepositoryImpl> {
  private final Provider<FileDatabase> databaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CacheRepositoryImpl_Factory(Provider<FileDatabase> databaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves the database first, then the dispatcher, matching the constructor's parameter order.
   */
  @Override
  public CacheRepositoryImpl get() {
    return newInstance(databaseProvider.get(), ioDispatcherProvider.get());
  }

  public static CacheRepositoryImpl_Factory create(Provider<FileDatabase> databaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CacheRepositoryImpl_Factory(databaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository from ready values without going through providers.
   */
  public static CacheRepositoryImpl newInstance(FileDatabase database, CoroutineDispatcher ioDispatcher) {
    return new CacheRepositoryImpl(database, ioDispatcher);
  }
}
