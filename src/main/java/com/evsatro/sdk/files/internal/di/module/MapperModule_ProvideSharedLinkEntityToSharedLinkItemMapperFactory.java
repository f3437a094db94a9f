/*
 * Supplies the mapper from a shared link entity to a shared link item, which MapperModule creates
 * without dependencies. get routes through the static provide method, so callers holding the
 * module and provider-based callers both get the same null check on the module's result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.SharedLinkEntityToSharedLinkItemMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideSharedLinkEntityToSharedLinkItemMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideSharedLinkEntityToSharedLinkItemMapperFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideSharedLinkEntityToSharedLinkItemMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideSharedLinkEntityToSharedLinkItemMapperFactory(module);
  }

  public static SharedLinkEntityToSharedLinkItemMapper provideSharedLinkEntityToSharedLinkItemMapper(
      MapperModule module) {
    SharedLinkEntityToSharedLinkItemMapper mapper = module.provideSharedLinkEntityToSharedLinkItemMapper();
    // Stops a null from the module with NullPointerException.
    Preconditions.checkNotNull(mapper);
    return mapper;
  }

  @Override
  public SharedLinkEntityToSharedLinkItemMapper get() {
    // No state besides the module, so each get reaches the module afresh.
    return provideSharedLinkEntityToSharedLinkItemMapper(module);
  }
}
