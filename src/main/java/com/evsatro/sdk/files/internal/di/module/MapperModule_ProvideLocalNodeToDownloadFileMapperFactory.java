/*
 * Supplies a LocalNodeToDownloadFileMapper from MapperModule's no-argument provide method. The
 * factory holds only the module, and get() forwards to the static provide method.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideLocalNodeToDownloadFileMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideLocalNodeToDownloadFileMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public LocalNodeToDownloadFileMapper get() {
    // No dependency is looked up, so each call costs one module call plus the null check, and
    // nothing is cached.
    return provideLocalNodeToDownloadFileMapper(module);
  }

  public static MapperModule_ProvideLocalNodeToDownloadFileMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideLocalNodeToDownloadFileMapperFactory(module);
  }

  /**
   * Static form of get(). The mapper passes through Preconditions.checkNotNullFromProvides.
   */
  public static LocalNodeToDownloadFileMapper provideLocalNodeToDownloadFileMapper(
      MapperModule instance) {
    LocalNodeToDownloadFileMapper mapper = instance.provideLocalNodeToDownloadFileMapper();
    // Throws NullPointerException on a null module result.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
