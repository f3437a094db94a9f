/*
 * Dagger factory for LoggerProvideModule.provide_Core_LoggerWrapper. On each get() it pulls a
 * LoggerWrapper from the injected provider and passes it to the module method. It then returns the
 * LoggerWrapper that method builds, once it has passed a null check.
 */
package com.evsatro.sdk.core.impl.dagger.modules.logger;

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
public final class LoggerProvideModule_Provide_Core_LoggerWrapperFactory implements Factory<LoggerWrapper> {
  private final LoggerProvideModule module;

  // Source of the input logger; it is read lazily in get(), not at construction.
  private final Provider<LoggerWrapper> loggerProvider;

  public LoggerProvideModule_Provide_Core_LoggerWrapperFactory(LoggerProvideModule module,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoggerWrapper get() {
    // The provider is asked again on every call, and the result is not cached here.
    return provide_Core_LoggerWrapper(module, loggerProvider.get());
  }

  public static LoggerProvideModule_Provide_Core_LoggerWrapperFactory create(
      LoggerProvideModule module, Provider<LoggerWrapper> loggerProvider) {
    return new LoggerProvideModule_Provide_Core_LoggerWrapperFactory(module, loggerProvider);
  }

  public static LoggerWrapper provide_Core_LoggerWrapper(LoggerProvideModule instance,
      LoggerWrapper logger) {
    LoggerWrapper wrapper = instance.provide_Core_LoggerWrapper(logger);
    // Throws NullPointerException if the module method returned null.
    Preconditions.checkNotNullFromProvides(wrapper);
    return wrapper;
  }
}
