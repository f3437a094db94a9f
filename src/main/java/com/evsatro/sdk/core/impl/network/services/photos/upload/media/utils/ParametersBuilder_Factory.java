/*
 * Builds ParametersBuilder from a GeoSchemaBuilder provider. get resolves the geo builder and
 * passes it to newInstance, and create only wraps the provider.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils;

import com.evsatro.sdk.core.impl.network.services.photos.upload.utils.GeoSchemaBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ParametersBuilder_Factory implements Factory<ParametersBuilder> {
  private final Provider<GeoSchemaBuilder> geoBuilderProvider;

  public ParametersBuilder_Factory(Provider<GeoSchemaBuilder> geoBuilderProvider) {
    this.geoBuilderProvider = geoBuilderProvider;
  }

  /**
   * Resolves the geo builder on every call, so each returned ParametersBuilder holds whatever
   * instance that binding supplies at that moment.
   */
  @Override
  public ParametersBuilder get() {
    return newInstance(geoBuilderProvider.get());
  }

  public static ParametersBuilder_Factory create(Provider<GeoSchemaBuilder> geoBuilderProvider) {
    return new ParametersBuilder_Factory(geoBuilderProvider);
  }

  public static ParametersBuilder newInstance(GeoSchemaBuilder geoBuilder) {
    return new ParametersBuilder(geoBuilder);
  }
}
