/*
 * Dagger factory for the dependency-free collaborator mapper. create hands out one shared factory
 * instance from InstanceHolder, initialised lazily by the JVM on first access. get() constructs a
 * new mapper on every call.
 */
package com.evsatro.sdk.files.internal.mapper;

import dagger.internal.Factory;

public final class SharedLinkDtoToCollaboratorEntityMapperImpl_Factory implements Factory {

    public static final class InstanceHolder {
        private static final SharedLinkDtoToCollaboratorEntityMapperImpl_Factory INSTANCE = new SharedLinkDtoToCollaboratorEntityMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static SharedLinkDtoToCollaboratorEntityMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedLinkDtoToCollaboratorEntityMapperImpl newInstance() {
        return new SharedLinkDtoToCollaboratorEntityMapperImpl();
    }

    @Override
    public SharedLinkDtoToCollaboratorEntityMapperImpl get() {
        return newInstance();
    }
}
