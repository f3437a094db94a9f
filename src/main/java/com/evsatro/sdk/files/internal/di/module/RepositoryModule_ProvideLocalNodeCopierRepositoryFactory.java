/*
 * Supplies a LocalNodeCopierRepository built from a FileDatabase. get reads the database provider,
 * and the static helper asks RepositoryModule for the repository and rejects a null result before
 * returning it.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.sync.repo.LocalNodeCopierRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideLocalNodeCopierRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FileDatabase> dbProvider;

  public RepositoryModule_ProvideLocalNodeCopierRepositoryFactory(RepositoryModule module,
      Provider<FileDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalNodeCopierRepository get() {
    // The database provider is asked again on every get, so whether the same FileDatabase comes
    // back depends on how that provider is bound.
    return provideLocalNodeCopierRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideLocalNodeCopierRepositoryFactory create(
      RepositoryModule module, Provider<FileDatabase> dbProvider) {
    return new RepositoryModule_ProvideLocalNodeCopierRepositoryFactory(module, dbProvider);
  }

  public static LocalNodeCopierRepository provideLocalNodeCopierRepository(RepositoryModule instance,
      FileDatabase db) {
    LocalNodeCopierRepository repository = instance.provideLocalNodeCopierRepository(db);
    // A null repository from the module throws a NullPointerException here and is never returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
