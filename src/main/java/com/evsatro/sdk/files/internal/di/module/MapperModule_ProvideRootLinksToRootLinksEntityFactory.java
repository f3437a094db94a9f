/*
 * Supplies the mapper from root links to a root links entity. MapperModule builds it with no
 * dependencies, so this factory holds only the module. get calls the static provide method, which
 * delegates to the module and throws NullPointerException if it gets null back.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideRootLinksToRootLinksEntityFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideRootLinksToRootLinksEntityFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideRootLinksToRootLinksEntityFactory create(MapperModule module) {
    return new MapperModule_ProvideRootLinksToRootLinksEntityFactory(module);
  }

  public static RootLinksToRootLinksEntityMapper provideRootLinksToRootLinksEntity(
      MapperModule module) {
    RootLinksToRootLinksEntityMapper rootLinksEntityMapper = module.provideRootLinksToRootLinksEntity();
    Preconditions.checkNotNull(rootLinksEntityMapper);
    return rootLinksEntityMapper;
  }

  @Override
  public RootLinksToRootLinksEntityMapper get() {
    // Calls the module on every get; nothing is kept between calls.
    return provideRootLinksToRootLinksEntity(module);
  }
}
