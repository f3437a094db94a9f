/*
 * Supplies the mapper from a shared-with-me DTO to a node DTO, which MapperModule builds with no
 * dependencies. get forwards to the static provide method, which calls the module and throws
 * NullPointerException on a null result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.SharedWithMeDtoToNodeDtoMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideSharedWithMeDtoToNodeDtoMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideSharedWithMeDtoToNodeDtoMapperFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideSharedWithMeDtoToNodeDtoMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideSharedWithMeDtoToNodeDtoMapperFactory(module);
  }

  public static SharedWithMeDtoToNodeDtoMapper provideSharedWithMeDtoToNodeDtoMapper(
      MapperModule module) {
    SharedWithMeDtoToNodeDtoMapper sharedWithMeDtoMapper = module.provideSharedWithMeDtoToNodeDtoMapper();
    // A null from the module stops here instead of reaching callers.
    Preconditions.checkNotNull(sharedWithMeDtoMapper);
    return sharedWithMeDtoMapper;
  }

  @Override
  public SharedWithMeDtoToNodeDtoMapper get() {
    // Nothing is cached, so each get returns whatever the module builds on that call.
    return provideSharedWithMeDtoToNodeDtoMapper(module);
  }
}
