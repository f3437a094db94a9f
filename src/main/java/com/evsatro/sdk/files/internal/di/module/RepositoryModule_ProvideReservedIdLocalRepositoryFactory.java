/*
 * Supplies a ReservedIdLocalRepository that RepositoryModule builds from a FileDatabase. get
 * resolves the database and delegates to the static helper, which returns the module's result
 * after rejecting null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideReservedIdLocalRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FileDatabase> dbProvider;

  public RepositoryModule_ProvideReservedIdLocalRepositoryFactory(RepositoryModule module,
      Provider<FileDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReservedIdLocalRepository get() {
    // The database provider is called on every get, and this factory keeps no repository between
    // calls.
    return provideReservedIdLocalRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideReservedIdLocalRepositoryFactory create(
      RepositoryModule module, Provider<FileDatabase> dbProvider) {
    return new RepositoryModule_ProvideReservedIdLocalRepositoryFactory(module, dbProvider);
  }

  public static ReservedIdLocalRepository provideReservedIdLocalRepository(
      RepositoryModule instance, FileDatabase db) {
    // The repository handed to Preconditions.checkNotNullFromProvides is returned as is; that call's result is unused.
    ReservedIdLocalRepository repository = instance.provideReservedIdLocalRepository(db);
    // If the module returns null, a NullPointerException is thrown here so no null repository is
    // injected.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
