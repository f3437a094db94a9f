/*
 * Dagger factory for NodeItemToLocalNodeEntityMapperImpl. create keeps providers for the backend
 * node type mapper and the time mapper. get() resolves both on every call and builds a new mapper
 * through newInstance, which can also be called directly with ready-made dependencies.
 */
package com.evsatro.sdk.files.internal.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeItemToLocalNodeEntityMapperImpl_Factory implements Factory {
    private final Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider;
    private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;

    public NodeItemToLocalNodeEntityMapperImpl_Factory(Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
        this.backendNodeTypeMapperProvider = backendNodeTypeMapperProvider;
        this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
    }

    public static NodeItemToLocalNodeEntityMapperImpl_Factory create(Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider) {
        return new NodeItemToLocalNodeEntityMapperImpl_Factory(backendNodeTypeMapperProvider, strTimeToMillisMapperProvider);
    }

    public static NodeItemToLocalNodeEntityMapperImpl newInstance(BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeToNodeEntryTypeMapper, StrTimeToMillisMapper strTimeToMillisMapper) {
        return new NodeItemToLocalNodeEntityMapperImpl(backendNodeTypeToNodeEntryTypeMapper, strTimeToMillisMapper);
    }

    @Override
    public NodeItemToLocalNodeEntityMapperImpl get() {
        // Each call creates a fresh mapper. Whether its two dependencies are shared between
        // mappers is up to the providers.
        return newInstance(this.backendNodeTypeMapperProvider.get(), this.strTimeToMillisMapperProvider.get());
    }
}
