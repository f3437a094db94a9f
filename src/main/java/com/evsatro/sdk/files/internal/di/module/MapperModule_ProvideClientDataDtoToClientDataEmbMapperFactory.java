/*
 * Supplies a ClientDataDtoToClientDataEmbMapper by passing a StrTimeToMillisMapper to
 * MapperModule. The constructor or create() stores the module and the time mapper's Provider;
 * get() resolves that Provider and calls the static provide method, which fails with a
 * NullPointerException if the module returns null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideClientDataDtoToClientDataEmbMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;

  public MapperModule_ProvideClientDataDtoToClientDataEmbMapperFactory(MapperModule module,
      Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
    this.module = module;
    this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
  }

  @Override
  public ClientDataDtoToClientDataEmbMapper get() {
    // The time mapper is resolved on every get() call, so the Provider's own scoping decides
    // whether it is shared.
    return provideClientDataDtoToClientDataEmbMapper(module, strTimeToMillisMapperProvider.get());
  }

  public static MapperModule_ProvideClientDataDtoToClientDataEmbMapperFactory create(
      MapperModule module, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
    return new MapperModule_ProvideClientDataDtoToClientDataEmbMapperFactory(module, strTimeToMillisMapperProvider);
  }

  /**
   * Same path as get(), but takes the time mapper directly. Preconditions.checkNotNullFromProvides sees the mapper before the
   * caller does.
   */
  public static ClientDataDtoToClientDataEmbMapper provideClientDataDtoToClientDataEmbMapper(
      MapperModule instance, StrTimeToMillisMapper strTimeToMillisMapper) {
    ClientDataDtoToClientDataEmbMapper mapper = instance.provideClientDataDtoToClientDataEmbMapper(strTimeToMillisMapper);
    // Throws NullPointerException when the module method returns null, so callers never receive a
    // null mapper.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
