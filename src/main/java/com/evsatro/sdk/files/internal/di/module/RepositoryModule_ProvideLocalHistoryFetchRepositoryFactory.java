/*
 * Builds a LocalHistoryFetchRepository by passing a FileDatabase to
 * RepositoryModule.provideLocalHistoryFetchRepository. The get method resolves the database
 * provider and hands off to the static helper, which callers holding a module and a database can
 * also use directly. No result is cached in this class, so whether one instance is reused depends
 * on the module method or on scoping done elsewhere.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideLocalHistoryFetchRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FileDatabase> dbProvider;

  public RepositoryModule_ProvideLocalHistoryFetchRepositoryFactory(RepositoryModule module,
      Provider<FileDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalHistoryFetchRepository get() {
    return provideLocalHistoryFetchRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideLocalHistoryFetchRepositoryFactory create(
      RepositoryModule module, Provider<FileDatabase> dbProvider) {
    return new RepositoryModule_ProvideLocalHistoryFetchRepositoryFactory(module, dbProvider);
  }

  public static LocalHistoryFetchRepository provideLocalHistoryFetchRepository(
      RepositoryModule instance, FileDatabase db) {
    // The reference passed to Preconditions.checkNotNullFromProvides is the one returned; that call's own result is not used.
    LocalHistoryFetchRepository repository = instance.provideLocalHistoryFetchRepository(db);
    // A null from the module method fails here with a NullPointerException instead of reaching an
    // injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
