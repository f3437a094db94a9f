/*
 * Dagger factory that builds a new SharedLink-to-item mapper on each get(). The factory itself is
 * one lazily created instance held by the nested holder, which create() returns every time.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class SharedLinkToSharedLinkItemMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final SharedLinkToSharedLinkItemMapperImpl_Factory INSTANCE = new SharedLinkToSharedLinkItemMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static SharedLinkToSharedLinkItemMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedLinkToSharedLinkItemMapperImpl newInstance() {
        return new SharedLinkToSharedLinkItemMapperImpl();
    }

    @Override
    public SharedLinkToSharedLinkItemMapperImpl get() {
        return newInstance();
    }
}
