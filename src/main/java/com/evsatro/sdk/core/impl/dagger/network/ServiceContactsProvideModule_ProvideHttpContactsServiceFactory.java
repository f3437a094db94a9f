/*
 * Dagger factory for ServiceContactsProvideModule.provideHttpContactsService. Each get() fetches a
 * NetworkComponentProvider and a LoggerWrapper and hands them to the module. The
 * HttpContactsService it produces is checked for null before it is returned.
 */
package com.evsatro.sdk.core.impl.dagger.network;

import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider;
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService;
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
public final class ServiceContactsProvideModule_ProvideHttpContactsServiceFactory implements Factory<HttpContactsService> {
  private final ServiceContactsProvideModule module;

  // The component provider is consulted lazily, once per get(), and never at construction.
  private final Provider<NetworkComponentProvider> componentProvider;

  // Supplies the logger that is passed to the module along with the component.
  private final Provider<LoggerWrapper> loggerProvider;

  public ServiceContactsProvideModule_ProvideHttpContactsServiceFactory(
      ServiceContactsProvideModule module, Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpContactsService get() {
    // No instance is kept here, so every call builds the service through the module again.
    return provideHttpContactsService(module, componentProvider.get(), loggerProvider.get());
  }

  public static ServiceContactsProvideModule_ProvideHttpContactsServiceFactory create(
      ServiceContactsProvideModule module, Provider<NetworkComponentProvider> componentProvider,
      Provider<LoggerWrapper> loggerProvider) {
    return new ServiceContactsProvideModule_ProvideHttpContactsServiceFactory(module, componentProvider, loggerProvider);
  }

  public static HttpContactsService provideHttpContactsService(
      ServiceContactsProvideModule instance, NetworkComponentProvider componentProvider,
      LoggerWrapper loggerWrapper) {
    HttpContactsService service = instance.provideHttpContactsService(componentProvider, loggerWrapper);
    // Throws NullPointerException if the module method produced null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
