/*
 * Supplies a NodeListRepository that RepositoryModule builds from a FileDatabase. get resolves the
 * database and delegates to the static helper, which the graph or a caller with ready arguments
 * can use to get the same null-checked result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideNodeListRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FileDatabase> dbProvider;

  public RepositoryModule_ProvideNodeListRepositoryFactory(RepositoryModule module,
      Provider<FileDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public NodeListRepository get() {
    // This class keeps no reference to the result, so each get call reaches the module method
    // again.
    return provideNodeListRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideNodeListRepositoryFactory create(RepositoryModule module,
      Provider<FileDatabase> dbProvider) {
    return new RepositoryModule_ProvideNodeListRepositoryFactory(module, dbProvider);
  }

  public static NodeListRepository provideNodeListRepository(RepositoryModule instance,
      FileDatabase db) {
    // Only the reference handed to Preconditions.checkNotNullFromProvides is returned; that call's own result is dropped.
    NodeListRepository repository = instance.provideNodeListRepository(db);
    // A null return from the module is turned into a NullPointerException at this point.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
