/*
 * Supplies UploadIdGenerator, which has no dependencies. The factory itself is a single instance
 * held in InstanceHolder and initialised on the first use of create, while get returns a new
 * generator on every call.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils;

import dagger.internal.Factory;

public final class UploadIdGenerator_Factory implements Factory<UploadIdGenerator> {
  @Override
  public UploadIdGenerator get() {
    return newInstance();
  }

  public static UploadIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadIdGenerator newInstance() {
    return new UploadIdGenerator();
  }

  public static final class InstanceHolder {
    private static final UploadIdGenerator_Factory INSTANCE = new UploadIdGenerator_Factory();

    private InstanceHolder() {}
  }
}
