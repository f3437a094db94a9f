/*
 * Dagger factory that builds NodeDtoToLocalNodeEntityMapperImpl from providers of its five mapper
 * dependencies. create wraps the providers, newInstance calls the mapper's constructor directly,
 * and get resolves each provider and passes the results to newInstance, so every call to get
 * produces a new mapper.
 */
package com.evsatro.sdk.files.internal.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NodeDtoToLocalNodeEntityMapperImpl_Factory implements Factory {
    /**
     * The fields are declared in a different order from the constructor parameters; they are
     * assigned by name, so this order has no effect.
     */
    private final Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider;
    private final Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider;
    private final Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider;
    private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    private final Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider;

    /**
     * Parameter order is client data, file info, backend type, time, then thumbnails, which is the
     * mapper constructor's order; create and newInstance use the same order.
     */
    public NodeDtoToLocalNodeEntityMapperImpl_Factory(Provider<ClientDataDtoToClientDataEmbMapper> provider, Provider<FileInfoDtoToFileInfoEmbMapper> provider2, Provider<BackendNodeTypeToNodeEntryTypeMapper> provider3, Provider<StrTimeToMillisMapper> provider4, Provider<ThumbnailsDtoToInternalThumbnailsMapper> provider5) {
        this.clientDataDtoMapperProvider = provider;
        this.fileInfoDtoMapperProvider = provider2;
        this.backendNodeTypeMapperProvider = provider3;
        this.strTimeToMillisMapperProvider = provider4;
        this.thumbnailsDtoToInternalThumbnailsMapperProvider = provider5;
    }

    public static NodeDtoToLocalNodeEntityMapperImpl_Factory create(Provider<ClientDataDtoToClientDataEmbMapper> provider, Provider<FileInfoDtoToFileInfoEmbMapper> provider2, Provider<BackendNodeTypeToNodeEntryTypeMapper> provider3, Provider<StrTimeToMillisMapper> provider4, Provider<ThumbnailsDtoToInternalThumbnailsMapper> provider5) {
        return new NodeDtoToLocalNodeEntityMapperImpl_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static NodeDtoToLocalNodeEntityMapperImpl newInstance(ClientDataDtoToClientDataEmbMapper clientDataDtoToClientDataEmbMapper, FileInfoDtoToFileInfoEmbMapper fileInfoDtoToFileInfoEmbMapper, BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeToNodeEntryTypeMapper, StrTimeToMillisMapper strTimeToMillisMapper, ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper) {
        return new NodeDtoToLocalNodeEntityMapperImpl(clientDataDtoToClientDataEmbMapper, fileInfoDtoToFileInfoEmbMapper, backendNodeTypeToNodeEntryTypeMapper, strTimeToMillisMapper, thumbnailsDtoToInternalThumbnailsMapper);
    }

    @Override
    public NodeDtoToLocalNodeEntityMapperImpl get() {
        // Providers are resolved in constructor order on each call; whether dependencies are
        // shared between the mappers built here depends on each provider's scope.
        return newInstance(this.clientDataDtoMapperProvider.get(), this.fileInfoDtoMapperProvider.get(), this.backendNodeTypeMapperProvider.get(), this.strTimeToMillisMapperProvider.get(), this.thumbnailsDtoToInternalThumbnailsMapperProvider.get());
    }
}
