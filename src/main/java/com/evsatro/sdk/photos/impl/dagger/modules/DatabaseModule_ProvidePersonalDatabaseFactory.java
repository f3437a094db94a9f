/*
 * Dagger Factory for the personal PhotoDatabase. get() takes a Context from its provider and
 * forwards it, with the stored DatabaseModule, to the static providePersonalDatabase, which
 * null-checks the result. create is a static form of the constructor.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import android.content.Context;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DatabaseModule_ProvidePersonalDatabaseFactory implements Factory {
  private final DatabaseModule module;

  /**
   * Queried on every get() call, so the Context is resolved only when a database is requested.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidePersonalDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoDatabase get() {
    // No database is kept here; each call repeats the Context lookup and the module call.
    return providePersonalDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidePersonalDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidePersonalDatabaseFactory(module, contextProvider);
  }

  /**
   * Callable without a factory. The database passes through Preconditions.checkNotNullFromProvides and the same reference is
   * returned.
   */
  public static PhotoDatabase providePersonalDatabase(DatabaseModule instance, Context context) {
    PhotoDatabase database = instance.providePersonalDatabase(context);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
