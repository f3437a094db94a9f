/*
 * Supplies the personal SearchDatabaseRepository. get() takes a PhotoDatabase from its provider
 * and passes it, with the held SearchModule, to the static helper. The helper calls the module
 * method and rejects a null result. Nothing is cached here, so every get() asks the provider and
 * the module again.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchDatabaseRepositoryPersonalFactory implements Factory<SearchDatabaseRepository> {
  private final SearchModule module;

  private final Provider<PhotoDatabase> databaseProvider;

  public SearchModule_ProvideSearchDatabaseRepositoryPersonalFactory(SearchModule module,
      Provider<PhotoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchDatabaseRepository get() {
    // The database is looked up on every call, before the module method runs.
    return provideSearchDatabaseRepositoryPersonal(module, databaseProvider.get());
  }

  public static SearchModule_ProvideSearchDatabaseRepositoryPersonalFactory create(SearchModule module,
      Provider<PhotoDatabase> databaseProvider) {
    return new SearchModule_ProvideSearchDatabaseRepositoryPersonalFactory(module, databaseProvider);
  }

  public static SearchDatabaseRepository provideSearchDatabaseRepositoryPersonal(SearchModule instance,
      PhotoDatabase database) {
    SearchDatabaseRepository repository = instance.provideSearchDatabaseRepositoryPersonal(database);
    // Preconditions.checkNotNull throws NullPointerException if the module returned null, so
    // callers never receive null.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
