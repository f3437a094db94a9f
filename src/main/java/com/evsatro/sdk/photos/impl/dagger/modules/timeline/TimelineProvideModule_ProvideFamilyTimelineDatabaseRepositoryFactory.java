/*
 * Adapts provideFamilyTimelineDatabaseRepository to a Factory. get() resolves the PhotoDatabase
 * Provider, hands the database to the module through the static method, and returns the repository
 * after a null check. Each call yields a new TimelineDatabaseRepositoryImpl, since nothing is
 * cached here.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineProvideModule_ProvideFamilyTimelineDatabaseRepositoryFactory implements Factory {
  private final TimelineProvideModule module;

  /**
   * Meant to supply the family-qualified PhotoDatabase; its type alone does not enforce that.
   */
  private final Provider<PhotoDatabase> databaseProvider;

  public TimelineProvideModule_ProvideFamilyTimelineDatabaseRepositoryFactory(
      TimelineProvideModule module, Provider<PhotoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TimelineDatabaseRepository get() {
    return provideFamilyTimelineDatabaseRepository(module, databaseProvider.get());
  }

  public static TimelineProvideModule_ProvideFamilyTimelineDatabaseRepositoryFactory create(
      TimelineProvideModule module, Provider<PhotoDatabase> databaseProvider) {
    return new TimelineProvideModule_ProvideFamilyTimelineDatabaseRepositoryFactory(module, databaseProvider);
  }

  public static TimelineDatabaseRepository provideFamilyTimelineDatabaseRepository(
      TimelineProvideModule instance, PhotoDatabase database) {
    TimelineDatabaseRepository repository = instance.provideFamilyTimelineDatabaseRepository(database);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
