/*
 * Wires RepositoryModule.provideOfflineRepository into the dependency graph. get resolves the
 * database provider first and then the dispatcher provider, and passes both with the module to the
 * static helper. That helper also lets a caller build the repository directly and rejects a null
 * result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Supplies an OfflineInfoRepository from a FileDatabase and a CoroutineDispatcher passed in as the IO dispatcher.
 */
public final class RepositoryModule_ProvideOfflineRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FileDatabase> databaseProvider;

  /**
   * The dispatcher this provider yields is passed on unchanged; this factory does not check which
   * dispatcher it is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RepositoryModule_ProvideOfflineRepositoryFactory(RepositoryModule module,
      Provider<FileDatabase> databaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OfflineInfoRepository get() {
    // Both providers are called on every get, and no repository is cached here.
    return provideOfflineRepository(module, databaseProvider.get(), ioDispatcherProvider.get());
  }

  public static RepositoryModule_ProvideOfflineRepositoryFactory create(RepositoryModule module,
      Provider<FileDatabase> databaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RepositoryModule_ProvideOfflineRepositoryFactory(module, databaseProvider, ioDispatcherProvider);
  }

  public static OfflineInfoRepository provideOfflineRepository(RepositoryModule instance,
      FileDatabase database, CoroutineDispatcher ioDispatcher) {
    OfflineInfoRepository repository = instance.provideOfflineRepository(database, ioDispatcher);
    // If the module returns null, a NullPointerException is thrown instead of handing null to the
    // graph.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
