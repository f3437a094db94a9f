/*
 * Creates UrlTemplateProvider from a ServicePhotos provider, so the template source is built on
 * top of the photo service. get resolves that service on each call and passes it to newInstance,
 * and create only stores the provider without resolving it.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils;

import com.evsatro.sdk.core.network.services.photos.ServicePhotos;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UrlTemplateProvider_Factory implements Factory<UrlTemplateProvider> {
  private final Provider<ServicePhotos> serviceProvider;

  public UrlTemplateProvider_Factory(Provider<ServicePhotos> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UrlTemplateProvider get() {
    return newInstance(serviceProvider.get());
  }

  public static UrlTemplateProvider_Factory create(Provider<ServicePhotos> serviceProvider) {
    return new UrlTemplateProvider_Factory(serviceProvider);
  }

  public static UrlTemplateProvider newInstance(ServicePhotos service) {
    return new UrlTemplateProvider(service);
  }
}
