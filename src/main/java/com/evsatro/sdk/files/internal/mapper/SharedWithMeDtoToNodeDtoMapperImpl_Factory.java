/*
 * Dagger factory that creates a new single-entry shared-with-me mapper on every get(). It keeps
 * one lazily built factory instance in a nested holder, and create() returns it.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class SharedWithMeDtoToNodeDtoMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final SharedWithMeDtoToNodeDtoMapperImpl_Factory INSTANCE = new SharedWithMeDtoToNodeDtoMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static SharedWithMeDtoToNodeDtoMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedWithMeDtoToNodeDtoMapperImpl newInstance() {
        return new SharedWithMeDtoToNodeDtoMapperImpl();
    }

    @Override
    public SharedWithMeDtoToNodeDtoMapperImpl get() {
        return newInstance();
    }
}
