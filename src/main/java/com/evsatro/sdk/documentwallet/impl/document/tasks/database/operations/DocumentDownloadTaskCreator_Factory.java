/*
 * Builds DocumentDownloadTaskCreator objects through dagger's Factory interface: the database and
 * logger providers are stored at construction and resolved only when get is called, while
 * newInstance accepts ready-made instances directly.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.database.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentDownloadTaskCreator_Factory implements Factory {
  private final Provider<DocumentWalletDatabase> databaseProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public DocumentDownloadTaskCreator_Factory(Provider<DocumentWalletDatabase> databaseProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.databaseProvider = databaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DocumentDownloadTaskCreator get() {
    // Each call asks both providers for a value and constructs a new creator, so no instance is
    // shared between calls unless the providers themselves return shared objects.
    return newInstance(databaseProvider.get(), loggerProvider.get());
  }

  public static DocumentDownloadTaskCreator_Factory create(
      Provider<DocumentWalletDatabase> databaseProvider, Provider<LoggerWrapper> loggerProvider) {
    return new DocumentDownloadTaskCreator_Factory(databaseProvider, loggerProvider);
  }

  public static DocumentDownloadTaskCreator newInstance(DocumentWalletDatabase database,
      LoggerWrapper logger) {
    return new DocumentDownloadTaskCreator(database, logger);
  }
}
