/*
 * Dagger factory that builds HistoryEntityToNodeCreateReqMapperImpl, giving each instance the
 * NodeEntryTypeToBackendNodeTypeMapper obtained from its provider.
 */
package com.evsatro.sdk.files.internal.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HistoryEntityToNodeCreateReqMapperImpl_Factory implements Factory {
  private final Provider<NodeEntryTypeToBackendNodeTypeMapper> nodeEntryTypeMapperProvider;

  public HistoryEntityToNodeCreateReqMapperImpl_Factory(
      Provider<NodeEntryTypeToBackendNodeTypeMapper> nodeEntryTypeMapperProvider) {
    this.nodeEntryTypeMapperProvider = nodeEntryTypeMapperProvider;
  }

  @Override
  public HistoryEntityToNodeCreateReqMapperImpl get() {
    // Returns a new create-request mapper per call, with the entry-type mapper fetched from the
    // provider at that time.
    return newInstance(nodeEntryTypeMapperProvider.get());
  }

  public static HistoryEntityToNodeCreateReqMapperImpl_Factory create(
      Provider<NodeEntryTypeToBackendNodeTypeMapper> nodeEntryTypeMapperProvider) {
    return new HistoryEntityToNodeCreateReqMapperImpl_Factory(nodeEntryTypeMapperProvider);
  }

  /**
   * Constructor shortcut for callers that already have the entry-type mapper.
   */
  public static HistoryEntityToNodeCreateReqMapperImpl newInstance(
      NodeEntryTypeToBackendNodeTypeMapper nodeEntryTypeMapper) {
    return new HistoryEntityToNodeCreateReqMapperImpl(nodeEntryTypeMapper);
  }
}
