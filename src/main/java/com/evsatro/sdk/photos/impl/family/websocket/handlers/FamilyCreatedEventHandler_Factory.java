/*
 * Supplies FamilyCreatedEventHandler instances to Dagger from a PhotoDatabase provider and a
 * logger provider, resolving both only when get is called.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Adds no logic beyond wiring: the constructor and create store the providers, and each get call
 * builds a new handler from them through newInstance.
 */
public final class FamilyCreatedEventHandler_Factory implements Factory<FamilyCreatedEventHandler> {
  private final Provider<PhotoDatabase> databaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public FamilyCreatedEventHandler_Factory(Provider<PhotoDatabase> databaseProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.databaseProvider = databaseProvider;
    this.loggerProvider = loggerProvider;
  }

  public static FamilyCreatedEventHandler_Factory create(Provider<PhotoDatabase> databaseProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new FamilyCreatedEventHandler_Factory(databaseProvider, loggerProvider);
  }

  public static FamilyCreatedEventHandler newInstance(PhotoDatabase database,
      LoggerWrapper logger) {
    return new FamilyCreatedEventHandler(database, logger);
  }

  @Override
  public FamilyCreatedEventHandler get() {
    // The database is read before the logger, matching the constructor's parameter order.
    return newInstance(databaseProvider.get(), loggerProvider.get());
  }
}
