/*
 * Creates UploadWorkLauncher objects from an Android Context, an UploadDatabaseRepository and a
 * logger, resolving all three from providers on each get call.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadWorkLauncher_Factory implements Factory {
  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of the upload repository rather than the repository itself, so the repository
   * is built or fetched only when a launcher is requested.
   */
  private final Provider<UploadDatabaseRepository> databaseRepositoryProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public UploadWorkLauncher_Factory(Provider<Context> contextProvider,
      Provider<UploadDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.contextProvider = contextProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UploadWorkLauncher get() {
    // The order is context, repository, logger. A new launcher is returned every time, and no
    // result is remembered between calls.
    return newInstance(contextProvider.get(), databaseRepositoryProvider.get(), loggerProvider.get());
  }

  public static UploadWorkLauncher_Factory create(Provider<Context> contextProvider,
      Provider<UploadDatabaseRepository> databaseRepositoryProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new UploadWorkLauncher_Factory(contextProvider, databaseRepositoryProvider, loggerProvider);
  }

  public static UploadWorkLauncher newInstance(Context context,
      UploadDatabaseRepository databaseRepository, LoggerWrapper logger) {
    return new UploadWorkLauncher(context, databaseRepository, logger);
  }
}
