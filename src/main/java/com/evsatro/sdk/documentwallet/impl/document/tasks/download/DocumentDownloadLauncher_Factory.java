/*
 * Supplies DocumentDownloadLauncher instances through dagger's Factory interface, pulling an
 * Android Context and a logger from the stored providers each time get runs.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DocumentDownloadLauncher_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public DocumentDownloadLauncher_Factory(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DocumentDownloadLauncher get() {
    // The providers are read in constructor-argument order, context first, and a fresh launcher is
    // built per call, so callers that want one shared instance must keep it themselves.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static DocumentDownloadLauncher_Factory create(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new DocumentDownloadLauncher_Factory(contextProvider, loggerProvider);
  }

  public static DocumentDownloadLauncher newInstance(Context context, LoggerWrapper logger) {
    return new DocumentDownloadLauncher(context, logger);
  }
}
