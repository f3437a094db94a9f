/*
 * Supplies WorkWizardImpl instances built from an Android Context and a logger obtained through
 * providers; get reads both providers and delegates to newInstance, which calls the constructor.
 */
package com.evsatro.sdk.core.impl.work;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WorkWizardImpl_Factory implements Factory<WorkWizardImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerWrapper> loggerProvider;

  public WorkWizardImpl_Factory(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkWizardImpl get() {
    // Context is read before logger to match the constructor, and each call constructs a separate
    // WorkWizardImpl.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static WorkWizardImpl_Factory create(Provider<Context> contextProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new WorkWizardImpl_Factory(contextProvider, loggerProvider);
  }

  public static WorkWizardImpl newInstance(Context context, LoggerWrapper logger) {
    return new WorkWizardImpl(context, logger);
  }
}
