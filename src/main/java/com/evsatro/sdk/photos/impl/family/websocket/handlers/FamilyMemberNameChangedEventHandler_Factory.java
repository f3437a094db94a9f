/*
 * Supplies FamilyMemberNameChangedEventHandler instances to Dagger from a PhotoDatabase provider
 * and a logger provider, both stored and left unresolved until get.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Has the same shape as the revoked and role-changed factories beside it; only the type it builds
 * differs.
 */
public final class FamilyMemberNameChangedEventHandler_Factory implements Factory<FamilyMemberNameChangedEventHandler> {
  private final Provider<PhotoDatabase> databaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyMemberNameChangedEventHandler_Factory(Provider<PhotoDatabase> databaseProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.databaseProvider = databaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static FamilyMemberNameChangedEventHandler_Factory create(
      Provider<PhotoDatabase> databaseProvider, Provider<LoggerWrapper> loggerProvider) {
    return new FamilyMemberNameChangedEventHandler_Factory(databaseProvider, loggerProvider);
  }

  public static FamilyMemberNameChangedEventHandler newInstance(PhotoDatabase database,
      LoggerWrapper logger) {
    return new FamilyMemberNameChangedEventHandler(database, logger);
  }

  @Override
  public FamilyMemberNameChangedEventHandler get() {
    // Each call reads both providers once and constructs a new handler through newInstance, so an
    // exception from either provider stops construction.
    return newInstance(databaseProvider.get(), loggerProvider.get());
  }
}
