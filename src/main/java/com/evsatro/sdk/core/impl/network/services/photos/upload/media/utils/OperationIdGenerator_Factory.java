/*
 * Supplies OperationIdGenerator, which has no constructor arguments. create always returns the
 * single factory in InstanceHolder, which is created when that holder class is first loaded. Each
 * get or newInstance call builds a new generator.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils;

import dagger.internal.Factory;

public final class OperationIdGenerator_Factory implements Factory<OperationIdGenerator> {
  @Override
  public OperationIdGenerator get() {
    return newInstance();
  }

  public static OperationIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OperationIdGenerator newInstance() {
    return new OperationIdGenerator();
  }

  public static final class InstanceHolder {
    private static final OperationIdGenerator_Factory INSTANCE = new OperationIdGenerator_Factory();

    private InstanceHolder() {}
  }
}
