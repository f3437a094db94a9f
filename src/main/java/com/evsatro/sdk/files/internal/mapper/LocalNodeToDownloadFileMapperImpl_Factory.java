/*
 * Dagger factory for LocalNodeToDownloadFileMapperImpl, which has no dependencies, so one shared
 * factory instance serves all callers while get still builds a new mapper on each call.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class LocalNodeToDownloadFileMapperImpl_Factory implements Factory {

    /**
     * Holder class keeps the single factory instance and creates it on first access through
     * instance().
     */
    public static final class InstanceHolder {
        private static final LocalNodeToDownloadFileMapperImpl_Factory INSTANCE = new LocalNodeToDownloadFileMapperImpl_Factory();

        public static LocalNodeToDownloadFileMapperImpl_Factory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static LocalNodeToDownloadFileMapperImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static LocalNodeToDownloadFileMapperImpl newInstance() {
        return new LocalNodeToDownloadFileMapperImpl();
    }

    @Override
    public LocalNodeToDownloadFileMapperImpl get() {
        // A new mapper is returned on every call, although the factory itself is shared.
        return newInstance();
    }
}
