/*
 * Dagger Factory for the family PhotoDatabase. get() takes a Context from its provider and passes
 * it, with the stored DatabaseModule, to provideFamilyDatabase, which null-checks the module's
 * result. create builds the same factory as the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import android.content.Context;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideFamilyDatabaseFactory implements Factory {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideFamilyDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoDatabase get() {
    // Each call resolves the Context and asks the module again; nothing is cached here.
    return provideFamilyDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideFamilyDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideFamilyDatabaseFactory(module, contextProvider);
  }

  /**
   * Static so it can run without a factory instance. A null database from the module raises
   * NullPointerException; otherwise the same reference is returned.
   */
  public static PhotoDatabase provideFamilyDatabase(DatabaseModule instance, Context context) {
    PhotoDatabase database = instance.provideFamilyDatabase(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
