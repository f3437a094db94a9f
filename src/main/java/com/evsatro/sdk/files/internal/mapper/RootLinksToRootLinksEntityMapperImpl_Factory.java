/*
 * Dagger factory for the dependency-free root links mapper. create returns one shared factory held
 * in InstanceHolder, which the JVM initialises lazily on first use. get() still builds a new
 * mapper on each call.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class RootLinksToRootLinksEntityMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final RootLinksToRootLinksEntityMapperImpl_Factory INSTANCE = new RootLinksToRootLinksEntityMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static RootLinksToRootLinksEntityMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RootLinksToRootLinksEntityMapperImpl newInstance() {
        return new RootLinksToRootLinksEntityMapperImpl();
    }

    @Override
    public RootLinksToRootLinksEntityMapperImpl get() {
        return newInstance();
    }
}
