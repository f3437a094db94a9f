/*
 * Supplies the mapper from a shared-with-me root to a node list, which MapperModule builds with no
 * inputs. This factory stores only the module. get goes through the static provide method, so the
 * null check on the module's result applies to both ways of obtaining the mapper.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideSharedWithMeRootToNodeListMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideSharedWithMeRootToNodeListMapperFactory(MapperModule module) {
    this.module = module;
  }

  public static MapperModule_ProvideSharedWithMeRootToNodeListMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideSharedWithMeRootToNodeListMapperFactory(module);
  }

  public static SharedWithMeRootToNodeListMapper provideSharedWithMeRootToNodeListMapper(
      MapperModule module) {
    SharedWithMeRootToNodeListMapper sharedWithMeRootMapper = module.provideSharedWithMeRootToNodeListMapper();
    // NullPointerException if the module returns null.
    Preconditions.checkNotNull(sharedWithMeRootMapper);
    return sharedWithMeRootMapper;
  }

  @Override
  public SharedWithMeRootToNodeListMapper get() {
    // Asks the module again on every call; no instance is stored.
    return provideSharedWithMeRootToNodeListMapper(module);
  }
}
