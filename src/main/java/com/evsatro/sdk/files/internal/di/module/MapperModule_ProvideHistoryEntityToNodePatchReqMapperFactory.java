/*
 * Supplies a HistoryEntityToNodePatchReqMapper from MapperModule's no-argument provide method. The
 * factory holds only the module, and get() forwards to the static provide method.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MapperModule_ProvideHistoryEntityToNodePatchReqMapperFactory implements Factory {
  private final MapperModule module;

  public MapperModule_ProvideHistoryEntityToNodePatchReqMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public HistoryEntityToNodePatchReqMapper get() {
    // No Provider is consulted, so the only work per call is the module method plus the null
    // check.
    return provideHistoryEntityToNodePatchReqMapper(module);
  }

  public static MapperModule_ProvideHistoryEntityToNodePatchReqMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideHistoryEntityToNodePatchReqMapperFactory(module);
  }

  /**
   * Static form of get() for callers that hold the module. The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static HistoryEntityToNodePatchReqMapper provideHistoryEntityToNodePatchReqMapper(
      MapperModule instance) {
    HistoryEntityToNodePatchReqMapper mapper = instance.provideHistoryEntityToNodePatchReqMapper();
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
