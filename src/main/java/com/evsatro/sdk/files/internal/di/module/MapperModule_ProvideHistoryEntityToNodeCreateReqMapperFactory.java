/*
 * Supplies a HistoryEntityToNodeCreateReqMapper that MapperModule builds from a
 * NodeEntryTypeToBackendNodeTypeMapper. The factory keeps the module and that mapper's Provider;
 * get() resolves the Provider and hands the result to the static provide method, where the module
 * builds the mapper and a null result is rejected.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntryTypeToBackendNodeTypeMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapperModule_ProvideHistoryEntityToNodeCreateReqMapperFactory implements Factory {
  private final MapperModule module;

  /**
   * Fetched in get() rather than in the constructor, so the type mapper is requested only when a
   * create-request mapper is actually needed.
   */
  private final Provider<NodeEntryTypeToBackendNodeTypeMapper> nodeEntryTypeMapperProvider;

  public MapperModule_ProvideHistoryEntityToNodeCreateReqMapperFactory(MapperModule module,
      Provider<NodeEntryTypeToBackendNodeTypeMapper> nodeEntryTypeMapperProvider) {
    this.module = module;
    this.nodeEntryTypeMapperProvider = nodeEntryTypeMapperProvider;
  }

  @Override
  public HistoryEntityToNodeCreateReqMapper get() {
    return provideHistoryEntityToNodeCreateReqMapper(module, nodeEntryTypeMapperProvider.get());
  }

  public static MapperModule_ProvideHistoryEntityToNodeCreateReqMapperFactory create(
      MapperModule module,
      Provider<NodeEntryTypeToBackendNodeTypeMapper> nodeEntryTypeMapperProvider) {
    return new MapperModule_ProvideHistoryEntityToNodeCreateReqMapperFactory(module, nodeEntryTypeMapperProvider);
  }

  /**
   * The mapper passes through Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static HistoryEntityToNodeCreateReqMapper provideHistoryEntityToNodeCreateReqMapper(
      MapperModule instance, NodeEntryTypeToBackendNodeTypeMapper nodeEntryTypeMapper) {
    HistoryEntityToNodeCreateReqMapper mapper = instance.provideHistoryEntityToNodeCreateReqMapper(nodeEntryTypeMapper);
    // A NullPointerException here means the module method returned null.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
