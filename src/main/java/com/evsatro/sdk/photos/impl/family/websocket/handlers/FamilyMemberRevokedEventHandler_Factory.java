/*
 * Supplies FamilyMemberRevokedEventHandler instances to Dagger; the database and logger providers
 * are saved as given and read only when get runs.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyMemberRevokedEventHandler_Factory implements Factory<FamilyMemberRevokedEventHandler> {
  private final Provider<PhotoDatabase> databaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyMemberRevokedEventHandler_Factory(Provider<PhotoDatabase> databaseProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.databaseProvider = databaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static FamilyMemberRevokedEventHandler_Factory create(
      Provider<PhotoDatabase> databaseProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FamilyMemberRevokedEventHandler_Factory(databaseProvider, loggerProvider);
  }

  /**
   * Builds a handler from dependencies already in hand, with no provider involved; get delegates
   * here.
   */
  public static FamilyMemberRevokedEventHandler newInstance(PhotoDatabase database,
      LoggerWrapper logger) {
    return new FamilyMemberRevokedEventHandler(database, logger);
  }

  @Override
  public FamilyMemberRevokedEventHandler get() {
    // Calls the database provider before the logger provider and returns a fresh handler each
    // time.
    return newInstance(databaseProvider.get(), loggerProvider.get());
  }
}
