/*
 * Supplies a ShareDatabaseRepository by resolving a PhotoDatabase from its provider and handing it
 * to the module's providePersonalShareDatabaseRepository. Each get() resolves the database again
 * and asks the module anew. The static method serves callers that already hold a database.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvidePersonalShareDatabaseRepositoryFactory implements Factory {
  private final SharedLinksModule module;

  private final Provider<PhotoDatabase> databaseProvider;

  public SharedLinksModule_ProvidePersonalShareDatabaseRepositoryFactory(SharedLinksModule module,
      Provider<PhotoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShareDatabaseRepository get() {
    // The database provider is asked on every call, and this factory keeps nothing between calls.
    return providePersonalShareDatabaseRepository(module, databaseProvider.get());
  }

  public static SharedLinksModule_ProvidePersonalShareDatabaseRepositoryFactory create(
      SharedLinksModule module, Provider<PhotoDatabase> databaseProvider) {
    return new SharedLinksModule_ProvidePersonalShareDatabaseRepositoryFactory(module, databaseProvider);
  }

  public static ShareDatabaseRepository providePersonalShareDatabaseRepository(
      SharedLinksModule instance, PhotoDatabase database) {
    ShareDatabaseRepository repository = instance.providePersonalShareDatabaseRepository(database);
    // Both get() and direct callers pass the module's result through Preconditions.checkNotNull.
    Preconditions.checkNotNull(repository);
    // A null from the module throws NullPointerException in checkNotNull, so only a non-null
    // repository gets here.
    return repository;
  }
}
