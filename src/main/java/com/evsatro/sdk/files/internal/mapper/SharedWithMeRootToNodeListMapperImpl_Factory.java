/*
 * Dagger factory that yields a new roots-to-node-list mapper on each get(). The factory is a
 * single lazily created instance kept in a nested holder class, so create() always returns it.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class SharedWithMeRootToNodeListMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final SharedWithMeRootToNodeListMapperImpl_Factory INSTANCE = new SharedWithMeRootToNodeListMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static SharedWithMeRootToNodeListMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedWithMeRootToNodeListMapperImpl newInstance() {
        return new SharedWithMeRootToNodeListMapperImpl();
    }

    @Override
    public SharedWithMeRootToNodeListMapperImpl get() {
        return newInstance();
    }
}
