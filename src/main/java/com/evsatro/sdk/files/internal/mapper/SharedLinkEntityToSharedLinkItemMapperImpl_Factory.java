/*
 * Dagger factory that returns a new mapper on every get(). The factory itself is a single instance
 * held in a nested holder class and created lazily on first use, so create() always hands back
 * that same object.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class SharedLinkEntityToSharedLinkItemMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final SharedLinkEntityToSharedLinkItemMapperImpl_Factory INSTANCE = new SharedLinkEntityToSharedLinkItemMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static SharedLinkEntityToSharedLinkItemMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedLinkEntityToSharedLinkItemMapperImpl newInstance() {
        return new SharedLinkEntityToSharedLinkItemMapperImpl();
    }

    @Override
    public SharedLinkEntityToSharedLinkItemMapperImpl get() {
        return newInstance();
    }
}
