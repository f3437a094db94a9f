/*
 * Supplies FamilyMemberRoleChangedEventHandler instances to Dagger from a PhotoDatabase provider
 * and a logger provider, resolving neither until get is called.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyMemberRoleChangedEventHandler_Factory implements Factory<FamilyMemberRoleChangedEventHandler> {
  private final Provider<PhotoDatabase> databaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyMemberRoleChangedEventHandler_Factory(Provider<PhotoDatabase> databaseProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.databaseProvider = databaseProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static counterpart of the constructor; it returns a new factory on each call without touching
   * the providers.
   */
  public static FamilyMemberRoleChangedEventHandler_Factory create(
      Provider<PhotoDatabase> databaseProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FamilyMemberRoleChangedEventHandler_Factory(databaseProvider, loggerProvider);
  }

  public static FamilyMemberRoleChangedEventHandler newInstance(PhotoDatabase database,
      LoggerWrapper logger) {
    return new FamilyMemberRoleChangedEventHandler(database, logger);
  }

  @Override
  public FamilyMemberRoleChangedEventHandler get() {
    // Reads each provider once, database first, and passes the results to newInstance, which
    // always constructs a new handler.
    return newInstance(databaseProvider.get(), loggerProvider.get());
  }
}
