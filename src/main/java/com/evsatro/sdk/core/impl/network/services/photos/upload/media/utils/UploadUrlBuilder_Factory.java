/*
 * Creates UploadUrlBuilder from a UrlTemplateProvider provider. It resolves that provider on every
 * get call and passes the result to newInstance, while create only stores the provider.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadUrlBuilder_Factory implements Factory<UploadUrlBuilder> {
  private final Provider<UrlTemplateProvider> urlTemplateProvider;

  public UploadUrlBuilder_Factory(Provider<UrlTemplateProvider> urlTemplateProvider) {
    this.urlTemplateProvider = urlTemplateProvider;
  }

  @Override
  public UploadUrlBuilder get() {
    return newInstance(urlTemplateProvider.get());
  }

  public static UploadUrlBuilder_Factory create(
      Provider<UrlTemplateProvider> urlTemplateProvider) {
    return new UploadUrlBuilder_Factory(urlTemplateProvider);
  }

  /**
   * Wires the builder directly to its template source, for callers that already hold a
   * UrlTemplateProvider.
   */
  public static UploadUrlBuilder newInstance(UrlTemplateProvider urlTemplateProvider) {
    return new UploadUrlBuilder(urlTemplateProvider);
  }
}
