/*
 * Dagger factory that hands out a new meta-to-entity mapper on each get(). The factory is a lazily
 * created singleton held in a nested holder class, so every call to create() returns the same
 * factory.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class SharedLinkMetaToEntityMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final SharedLinkMetaToEntityMapperImpl_Factory INSTANCE = new SharedLinkMetaToEntityMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static SharedLinkMetaToEntityMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedLinkMetaToEntityMapperImpl newInstance() {
        return new SharedLinkMetaToEntityMapperImpl();
    }

    @Override
    public SharedLinkMetaToEntityMapperImpl get() {
        return newInstance();
    }
}
