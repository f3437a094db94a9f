/*
 * Supplies a HistoryEntityToBatchedReqMapper built by MapperModule from a
 * HistoryEntityToNodePatchReqMapper and a HistoryEntityToNodeCreateReqMapper. Each dependency
 * arrives through its own Provider. get() resolves the patch mapper first and then the create
 * mapper, and passes both to the static provide method, which calls the module and rejects a null
 * result.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.HistoryEntityToBatchedReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideHistoryEntityToBatchedReqMapperFactory implements Factory {
  private final MapperModule module;

  private final Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider;

  /**
   * Holds the create-request mapper's Provider; it is the second dependency everywhere in this
   * class, after the patch-request one.
   */
  private final Provider<HistoryEntityToNodeCreateReqMapper> entityToCrateReqMapperProvider;

  public MapperModule_ProvideHistoryEntityToBatchedReqMapperFactory(MapperModule module,
      Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider,
      Provider<HistoryEntityToNodeCreateReqMapper> entityToCrateReqMapperProvider) {
    this.module = module;
    this.entityToPatchReqMapperProvider = entityToPatchReqMapperProvider;
    this.entityToCrateReqMapperProvider = entityToCrateReqMapperProvider;
  }

  @Override
  public HistoryEntityToBatchedReqMapper get() {
    return provideHistoryEntityToBatchedReqMapper(module, entityToPatchReqMapperProvider.get(), entityToCrateReqMapperProvider.get());
  }

  public static MapperModule_ProvideHistoryEntityToBatchedReqMapperFactory create(
      MapperModule module,
      Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider,
      Provider<HistoryEntityToNodeCreateReqMapper> entityToCrateReqMapperProvider) {
    return new MapperModule_ProvideHistoryEntityToBatchedReqMapperFactory(module, entityToPatchReqMapperProvider, entityToCrateReqMapperProvider);
  }

  /**
   * Static entry for callers that already hold both mappers. The patch mapper must come before the
   * create mapper to match the module method, and the distinct parameter types make a swap a
   * compile error. A null result from the module throws NullPointerException.
   */
  public static HistoryEntityToBatchedReqMapper provideHistoryEntityToBatchedReqMapper(
      MapperModule instance, HistoryEntityToNodePatchReqMapper entityToPatchReqMapper,
      HistoryEntityToNodeCreateReqMapper entityToCrateReqMapper) {
    HistoryEntityToBatchedReqMapper mapper = instance.provideHistoryEntityToBatchedReqMapper(entityToPatchReqMapper, entityToCrateReqMapper);
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
