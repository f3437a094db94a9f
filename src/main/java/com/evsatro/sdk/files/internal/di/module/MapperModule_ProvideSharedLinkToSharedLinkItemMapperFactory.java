/*
 * Supplies the mapper from a shared link to a shared link item, which MapperModule builds with no
 * inputs. The only state is the module passed to the constructor or create. get delegates to the
 * static provide method, which null-checks the module's result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.SharedLinkToSharedLinkItemMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideSharedLinkToSharedLinkItemMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideSharedLinkToSharedLinkItemMapperFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideSharedLinkToSharedLinkItemMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideSharedLinkToSharedLinkItemMapperFactory(module);
  }

  public static SharedLinkToSharedLinkItemMapper provideSharedLinkToSharedLinkItemMapper(
      MapperModule module) {
    SharedLinkToSharedLinkItemMapper mapper = module.provideSharedLinkToSharedLinkItemMapper();
    // Fails fast with NullPointerException on a null mapper.
    Preconditions.checkNotNull(mapper);
    return mapper;
  }

  @Override
  public SharedLinkToSharedLinkItemMapper get() {
    // Nothing is kept between calls; each get returns whatever the module builds then.
    return provideSharedLinkToSharedLinkItemMapper(module);
  }
}
