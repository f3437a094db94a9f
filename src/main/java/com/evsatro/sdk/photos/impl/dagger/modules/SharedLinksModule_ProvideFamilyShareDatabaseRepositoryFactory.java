/*
 * Supplies the family ShareDatabaseRepository. get() looks up a PhotoDatabase from its provider
 * and passes it, with the held SharedLinksModule, to the static helper. The helper calls
 * provideFamilyShareDatabaseRepository and throws NullPointerException on a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedLinksModule_ProvideFamilyShareDatabaseRepositoryFactory implements Factory<ShareDatabaseRepository> {
  private final SharedLinksModule module;

  /**
   * Nothing here applies the family qualifier. The provider passed in must already be the one for
   * the family-qualified database, since the module method wraps whatever database it is given.
   */
  private final Provider<PhotoDatabase> databaseProvider;

  public SharedLinksModule_ProvideFamilyShareDatabaseRepositoryFactory(SharedLinksModule module,
      Provider<PhotoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShareDatabaseRepository get() {
    return provideFamilyShareDatabaseRepository(module, databaseProvider.get());
  }

  public static SharedLinksModule_ProvideFamilyShareDatabaseRepositoryFactory create(SharedLinksModule module,
      Provider<PhotoDatabase> databaseProvider) {
    return new SharedLinksModule_ProvideFamilyShareDatabaseRepositoryFactory(module, databaseProvider);
  }

  public static ShareDatabaseRepository provideFamilyShareDatabaseRepository(SharedLinksModule instance,
      PhotoDatabase database) {
    ShareDatabaseRepository repository = instance.provideFamilyShareDatabaseRepository(database);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
