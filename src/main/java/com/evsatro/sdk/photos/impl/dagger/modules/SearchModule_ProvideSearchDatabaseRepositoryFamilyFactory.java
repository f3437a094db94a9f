/*
 * Dagger Factory for the family SearchDatabaseRepository. get() pulls a PhotoDatabase from its
 * provider and passes it to the static provideSearchDatabaseRepositoryFamily, which wraps it in a
 * repository and null-checks the result. create is a static equivalent of the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchModule_ProvideSearchDatabaseRepositoryFamilyFactory implements Factory {
  private final SearchModule module;

  /**
   * Queried on each get() call, and its PhotoDatabase is handed straight to the module.
   */
  private final Provider<PhotoDatabase> databaseProvider;

  public SearchModule_ProvideSearchDatabaseRepositoryFamilyFactory(SearchModule module,
      Provider<PhotoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchDatabaseRepository get() {
    // Nothing is cached here, so two get() calls yield two separate repository objects; any
    // sharing must come from whoever holds this factory.
    return provideSearchDatabaseRepositoryFamily(module, databaseProvider.get());
  }

  public static SearchModule_ProvideSearchDatabaseRepositoryFamilyFactory create(
      SearchModule module, Provider<PhotoDatabase> databaseProvider) {
    return new SearchModule_ProvideSearchDatabaseRepositoryFamilyFactory(module, databaseProvider);
  }

  /**
   * Static form. The module builds a new SearchDatabaseRepositoryImpl on every call, and it passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SearchDatabaseRepository provideSearchDatabaseRepositoryFamily(SearchModule instance,
      PhotoDatabase database) {
    SearchDatabaseRepository repository = instance.provideSearchDatabaseRepositoryFamily(database);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
