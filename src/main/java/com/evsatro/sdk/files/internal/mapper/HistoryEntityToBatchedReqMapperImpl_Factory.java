/*
 * Dagger factory for HistoryEntityToBatchedReqMapperImpl; it holds one provider for the
 * patch-request mapper and one for the create-request mapper and resolves both whenever a mapper
 * is built.
 */
package com.evsatro.sdk.files.internal.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HistoryEntityToBatchedReqMapperImpl_Factory implements Factory {
  private final Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider;

  private final Provider<HistoryEntityToNodeCreateReqMapper> entityToCrateReqMapperProvider;

  public HistoryEntityToBatchedReqMapperImpl_Factory(
      Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider,
      Provider<HistoryEntityToNodeCreateReqMapper> entityToCrateReqMapperProvider) {
    this.entityToPatchReqMapperProvider = entityToPatchReqMapperProvider;
    this.entityToCrateReqMapperProvider = entityToCrateReqMapperProvider;
  }

  @Override
  public HistoryEntityToBatchedReqMapperImpl get() {
    // Passes the patch mapper first and the create mapper second, matching the constructor's
    // parameter order; both providers are queried on every get, and a new batched mapper comes
    // back each time.
    return newInstance(entityToPatchReqMapperProvider.get(), entityToCrateReqMapperProvider.get());
  }

  public static HistoryEntityToBatchedReqMapperImpl_Factory create(
      Provider<HistoryEntityToNodePatchReqMapper> entityToPatchReqMapperProvider,
      Provider<HistoryEntityToNodeCreateReqMapper> entityToCrateReqMapperProvider) {
    // create wraps the two providers into a factory, while newInstance takes the two mappers
    // directly and skips providers altogether.
    return new HistoryEntityToBatchedReqMapperImpl_Factory(entityToPatchReqMapperProvider, entityToCrateReqMapperProvider);
  }

  public static HistoryEntityToBatchedReqMapperImpl newInstance(
      HistoryEntityToNodePatchReqMapper entityToPatchReqMapper,
      HistoryEntityToNodeCreateReqMapper entityToCrateReqMapper) {
    return new HistoryEntityToBatchedReqMapperImpl(entityToPatchReqMapper, entityToCrateReqMapper);
  }
}
