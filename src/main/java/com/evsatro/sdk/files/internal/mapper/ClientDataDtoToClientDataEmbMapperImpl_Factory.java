/*
 * Dagger factory that produces ClientDataDtoToClientDataEmbMapperImpl objects, each wired to a
 * StrTimeToMillisMapper taken from the stored provider.
 */
package com.evsatro.sdk.files.internal.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientDataDtoToClientDataEmbMapperImpl_Factory implements Factory {
  /**
   * Nothing is requested from this provider until get runs.
   */
  private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;

  public ClientDataDtoToClientDataEmbMapperImpl_Factory(
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
    this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
  }

  @Override
  public ClientDataDtoToClientDataEmbMapperImpl get() {
    // Each call yields a new mapper; whether the time mapper is shared between them depends on how
    // the provider is bound.
    return newInstance(strTimeToMillisMapperProvider.get());
  }

  public static ClientDataDtoToClientDataEmbMapperImpl_Factory create(
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
    return new ClientDataDtoToClientDataEmbMapperImpl_Factory(strTimeToMillisMapperProvider);
  }

  /**
   * Direct construction path for callers that already have the time mapper.
   */
  public static ClientDataDtoToClientDataEmbMapperImpl newInstance(
      StrTimeToMillisMapper strTimeToMillisMapper) {
    return new ClientDataDtoToClientDataEmbMapperImpl(strTimeToMillisMapper);
  }
}
