/*
 * Dagger factory for ServiceAccountProvideModule.provideHttpAccountService. On each get() it reads
 * a NetworkComponentProvider and a LoggerWrapper from their providers and passes both to the
 * module method. It returns the HttpAccountService that method builds, once it has passed a null
 * check.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.impl.network.services.account.HttpAccountService;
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
public final class ServiceAccountProvideModule_ProvideHttpAccountServiceFactory implements Factory<HttpAccountService> {
  private final ServiceAccountProvideModule module;

  // Read on every get(), so this provider decides whether the component is shared or new.
  private final Provider<NetworkComponentProvider> componentProvider;

  // Logger source, also read on every get().
  private final Provider<LoggerWrapper> loggerProvider;

  public ServiceAccountProvideModule_ProvideHttpAccountServiceFactory(
      ServiceAccountProvideModule module, Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpAccountService get() {
    // Arguments are fetched in order, component first and then logger; nothing is cached between
    // calls.
    return provideHttpAccountService(module, componentProvider.get(), loggerProvider.get());
  }

  public static ServiceAccountProvideModule_ProvideHttpAccountServiceFactory create(
      ServiceAccountProvideModule module, Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new ServiceAccountProvideModule_ProvideHttpAccountServiceFactory(module, componentProvider, loggerProvider);
  }

  public static HttpAccountService provideHttpAccountService(ServiceAccountProvideModule instance,
      NetworkComponentProvider componentProvider, LoggerWrapper loggerWrapper) {
    HttpAccountService service = instance.provideHttpAccountService(componentProvider, loggerWrapper);
    // Throws NullPointerException if the module returned null instead of a service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
