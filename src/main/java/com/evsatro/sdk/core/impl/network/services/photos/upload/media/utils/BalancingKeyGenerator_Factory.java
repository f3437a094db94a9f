/*
 * Provides BalancingKeyGenerator, which needs no dependencies. create returns one shared factory
 * held in a lazily initialised holder class, while get and newInstance build a new generator on
 * every call.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils;

import dagger.internal.Factory;

public final class BalancingKeyGenerator_Factory implements Factory<BalancingKeyGenerator> {
  @Override
  public BalancingKeyGenerator get() {
    return newInstance();
  }

  public static BalancingKeyGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BalancingKeyGenerator newInstance() {
    return new BalancingKeyGenerator();
  }

  public static final class InstanceHolder {
    private static final BalancingKeyGenerator_Factory INSTANCE = new BalancingKeyGenerator_Factory();

    private InstanceHolder() {}
  }
}
