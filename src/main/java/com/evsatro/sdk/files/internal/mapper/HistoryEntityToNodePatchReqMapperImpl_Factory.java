/*
 * Dagger factory for the argument-free HistoryEntityToNodePatchReqMapperImpl, exposed through one
 * shared factory object.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class HistoryEntityToNodePatchReqMapperImpl_Factory implements Factory {
  @Override
  public HistoryEntityToNodePatchReqMapperImpl get() {
    return newInstance();
  }

  /**
   * Always returns the same factory from InstanceHolder, yet each get on it still builds a new
   * mapper.
   */
  public static HistoryEntityToNodePatchReqMapperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static HistoryEntityToNodePatchReqMapperImpl newInstance() {
    return new HistoryEntityToNodePatchReqMapperImpl();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialised, so no factory object exists until the
     * holder is first used.
     */
    private static final HistoryEntityToNodePatchReqMapperImpl_Factory INSTANCE = new HistoryEntityToNodePatchReqMapperImpl_Factory();

    public static HistoryEntityToNodePatchReqMapperImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
