/*
 * Dagger factory that builds an HttpFamilyService through ServiceFamilyProvideModule's method
 * named provideHttpContactsService. Each get() reads a NetworkComponentProvider and a
 * LoggerWrapper from their providers and forwards them to that method. The result is checked for
 * null before it is returned.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService;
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
public final class ServiceFamilyProvideModule_ProvideHttpContactsServiceFactory implements Factory<HttpFamilyService> {
  private final ServiceFamilyProvideModule module;

  // Read lazily on each get().
  private final Provider<NetworkComponentProvider> componentProvider;

  // Logger source, read after the component provider on each call.
  private final Provider<LoggerWrapper> loggerProvider;

  public ServiceFamilyProvideModule_ProvideHttpContactsServiceFactory(
      ServiceFamilyProvideModule module, Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpFamilyService get() {
    // Creates a new service through the module on every call; this factory caches nothing.
    return provideHttpContactsService(module, componentProvider.get(), loggerProvider.get());
  }

  public static ServiceFamilyProvideModule_ProvideHttpContactsServiceFactory create(
      ServiceFamilyProvideModule module, Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new ServiceFamilyProvideModule_ProvideHttpContactsServiceFactory(module, componentProvider, loggerProvider);
  }

  public static HttpFamilyService provideHttpContactsService(ServiceFamilyProvideModule instance,
      NetworkComponentProvider componentProvider, LoggerWrapper loggerWrapper) {
    HttpFamilyService service = instance.provideHttpContactsService(componentProvider, loggerWrapper);
    // Throws NullPointerException if the module returned null instead of an HttpFamilyService.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
