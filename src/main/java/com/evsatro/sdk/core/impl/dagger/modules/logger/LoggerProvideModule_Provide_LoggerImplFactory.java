/*
 * Dagger factory that builds a LoggerWrapperImpl. On each get() it reads both dependencies from
 * their providers and forwards them to LoggerProvideModule.provide_LoggerImpl. It then checks the
 * result for null before returning it.
 */
package com.evsatro.sdk.core.impl.dagger.modules.logger;

import com.evsatro.sdk.core.impl.logger.EvsatroLoggerInterceptor;
import com.evsatro.sdk.core.impl.logger.LoggerWrapperImpl;
import com.evsatro.sdk.core.logger.LogInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Hands the EvsatroLoggerInterceptor and the injected interceptor list to the module's
 * provide_LoggerImpl. Building the wrapper is left to that method.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoggerProvideModule_Provide_LoggerImplFactory implements Factory<LoggerWrapperImpl> {
  private final LoggerProvideModule module;

  // Supplies the single EvsatroLoggerInterceptor argument.
  private final Provider<EvsatroLoggerInterceptor> evsatroLoggerInterceptorProvider;

  // Supplies the list of further interceptors, which this factory passes on as given without
  // checking its size or contents.
  private final Provider<List<? extends LogInterceptor>> logInterceptorsProvider;

  public LoggerProvideModule_Provide_LoggerImplFactory(LoggerProvideModule module,
      Provider<EvsatroLoggerInterceptor> evsatroLoggerInterceptorProvider,
      Provider<List<? extends LogInterceptor>> logInterceptorsProvider) {
    this.module = module;
    this.evsatroLoggerInterceptorProvider = evsatroLoggerInterceptorProvider;
    this.logInterceptorsProvider = logInterceptorsProvider;
  }

  @Override
  public LoggerWrapperImpl get() {
    // Both providers are called on every get(), EvsatroLoggerInterceptor first and then the list;
    // no wrapper is cached between calls.
    return provide_LoggerImpl(module, evsatroLoggerInterceptorProvider.get(), logInterceptorsProvider.get());
  }

  public static LoggerProvideModule_Provide_LoggerImplFactory create(LoggerProvideModule module,
      Provider<EvsatroLoggerInterceptor> evsatroLoggerInterceptorProvider,
      Provider<List<? extends LogInterceptor>> logInterceptorsProvider) {
    return new LoggerProvideModule_Provide_LoggerImplFactory(module, evsatroLoggerInterceptorProvider, logInterceptorsProvider);
  }

  public static LoggerWrapperImpl provide_LoggerImpl(LoggerProvideModule instance,
      EvsatroLoggerInterceptor evsatroLoggerInterceptor, List<? extends LogInterceptor> logInterceptors) {
    LoggerWrapperImpl impl = instance.provide_LoggerImpl(evsatroLoggerInterceptor, logInterceptors);
    // Throws NullPointerException when the module method returns null, so a null wrapper never
    // reaches the graph.
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }
}
