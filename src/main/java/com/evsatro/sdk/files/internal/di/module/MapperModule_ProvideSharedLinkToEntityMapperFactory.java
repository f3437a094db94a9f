/*
 * Supplies the shared link meta to entity mapper from MapperModule's
 * provideSharedLinkToEntityMapper, which takes no arguments. get calls the static provide method,
 * and that method throws NullPointerException if the module yields null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideSharedLinkToEntityMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideSharedLinkToEntityMapperFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideSharedLinkToEntityMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideSharedLinkToEntityMapperFactory(module);
  }

  public static SharedLinkMetaToEntityMapper provideSharedLinkToEntityMapper(MapperModule module) {
    SharedLinkMetaToEntityMapper linkEntityMapper = module.provideSharedLinkToEntityMapper();
    // Fails fast with NullPointerException on a null mapper.
    Preconditions.checkNotNull(linkEntityMapper);
    return linkEntityMapper;
  }

  @Override
  public SharedLinkMetaToEntityMapper get() {
    // No state besides the module, so repeated get calls each reach the module afresh.
    return provideSharedLinkToEntityMapper(module);
  }
}
