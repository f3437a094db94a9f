/*
 * Supplies FamilyDeletedEventHandler instances to Dagger from two PhotoDatabase providers and a
 * logger provider. It stores them at construction and resolves them only inside get, which builds
 * a new handler on each call.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyDeletedEventHandler_Factory implements Factory<FamilyDeletedEventHandler> {
  private final Provider<PhotoDatabase> databaseProvider;

  /**
   * Has the same type as databaseProvider, so only argument position separates the two. Keeping
   * database first and familyDatabase second in create, newInstance and get is what stops them
   * being swapped, since the compiler cannot tell them apart.
   */
  private final Provider<PhotoDatabase> familyDatabaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyDeletedEventHandler_Factory(Provider<PhotoDatabase> databaseProvider,
      Provider<PhotoDatabase> familyDatabaseProvider, Provider<LoggerWrapper> loggerProvider) {
    this.databaseProvider = databaseProvider;
    this.familyDatabaseProvider = familyDatabaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static FamilyDeletedEventHandler_Factory create(Provider<PhotoDatabase> databaseProvider,
      Provider<PhotoDatabase> familyDatabaseProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FamilyDeletedEventHandler_Factory(databaseProvider, familyDatabaseProvider, loggerProvider);
  }

  public static FamilyDeletedEventHandler newInstance(PhotoDatabase database,
      PhotoDatabase familyDatabase, LoggerWrapper logger) {
    return new FamilyDeletedEventHandler(database, familyDatabase, logger);
  }

  @Override
  public FamilyDeletedEventHandler get() {
    return newInstance(databaseProvider.get(), familyDatabaseProvider.get(), loggerProvider.get());
  }
}
