/*
 * Dagger factory for UtilsProvideModule.provideLogger. It fetches a LoggerWrapper from its
 * provider on each get() and hands it to the module method. It returns the resulting LoggerWrapper
 * after a null check.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import com.evsatro.sdk.core.logger.LoggerWrapper;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UtilsProvideModule_ProvideLoggerFactory implements Factory<LoggerWrapper> {
  private final UtilsProvideModule module;

  // Source of the input logger, consulted lazily inside get().
  private final Provider<LoggerWrapper> loggerWrapperProvider;

  public UtilsProvideModule_ProvideLoggerFactory(UtilsProvideModule module,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    this.module = module;
    this.loggerWrapperProvider = loggerWrapperProvider;
  }

  @Override
  public LoggerWrapper get() {
    // No caching happens here; each call asks the provider and the module again.
    return provideLogger(module, loggerWrapperProvider.get());
  }

  public static UtilsProvideModule_ProvideLoggerFactory create(UtilsProvideModule module,
      Provider<LoggerWrapper> loggerWrapperProvider) {
    return new UtilsProvideModule_ProvideLoggerFactory(module, loggerWrapperProvider);
  }

  public static LoggerWrapper provideLogger(UtilsProvideModule instance,
      LoggerWrapper loggerWrapper) {
    LoggerWrapper wrapper = instance.provideLogger(loggerWrapper);
    // Throws NullPointerException if the module method returned null.
    Preconditions.checkNotNullFromProvides(wrapper);
    return wrapper;
  }
}
