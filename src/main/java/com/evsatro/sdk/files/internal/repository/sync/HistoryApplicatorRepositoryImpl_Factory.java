/*
 * Dagger factory for HistoryApplicatorRepositoryImpl, holding eight providers: the file database,
 * a logger, a links provider and five mappers for backend node types, client data, file info,
 * thumbnails and string timestamps. create and the constructor only store the providers, and
 * nothing is resolved until get is called. get reads every provider and passes the values to
 * newInstance, which invokes the repository constructor with them in the same order. newInstance
 * also lets a caller build the repository from dependencies it already has.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper;

import dagger.internal.Factory;

public final class HistoryApplicatorRepositoryImpl_Factory implements Factory {
    /**
     * Fields are in name order; the constructor's parameter order, not this list, decides which
     * provider feeds which repository argument.
     */
    private final javax.inject.Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider;
    private final javax.inject.Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoToClientDataEmbMapperProvider;
    private final javax.inject.Provider<FileDatabase> dbProvider;
    private final javax.inject.Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoToFileInfoEmbMapperProvider;
    /**
     * This field is a Provider of LinksProvider, one level above the LinksProvider value the
     * repository receives.
     */
    private final javax.inject.Provider<LinksProvider> linksProvider;
    private final javax.inject.Provider<LoggerWrapper> loggerProvider;
    private final javax.inject.Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    private final javax.inject.Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider;

    /**
     * Parameter order: database, node type mapper, client data mapper, file info mapper,
     * thumbnails mapper, time mapper, links provider, logger; newInstance and get keep this same
     * order.
     */
    public HistoryApplicatorRepositoryImpl_Factory(javax.inject.Provider<FileDatabase> provider, javax.inject.Provider<BackendNodeTypeToNodeEntryTypeMapper> provider2, javax.inject.Provider<ClientDataDtoToClientDataEmbMapper> provider3, javax.inject.Provider<FileInfoDtoToFileInfoEmbMapper> provider4, javax.inject.Provider<ThumbnailsDtoToInternalThumbnailsMapper> provider5, javax.inject.Provider<StrTimeToMillisMapper> provider6, javax.inject.Provider<LinksProvider> provider7, javax.inject.Provider<LoggerWrapper> provider8) {
        this.dbProvider = provider;
        this.backendNodeTypeMapperProvider = provider2;
        this.clientDataDtoToClientDataEmbMapperProvider = provider3;
        this.fileInfoDtoToFileInfoEmbMapperProvider = provider4;
        this.thumbnailsDtoToInternalThumbnailsMapperProvider = provider5;
        this.strTimeToMillisMapperProvider = provider6;
        this.linksProvider = provider7;
        this.loggerProvider = provider8;
    }

    public static HistoryApplicatorRepositoryImpl_Factory create(javax.inject.Provider<FileDatabase> provider, javax.inject.Provider<BackendNodeTypeToNodeEntryTypeMapper> provider2, javax.inject.Provider<ClientDataDtoToClientDataEmbMapper> provider3, javax.inject.Provider<FileInfoDtoToFileInfoEmbMapper> provider4, javax.inject.Provider<ThumbnailsDtoToInternalThumbnailsMapper> provider5, javax.inject.Provider<StrTimeToMillisMapper> provider6, javax.inject.Provider<LinksProvider> provider7, javax.inject.Provider<LoggerWrapper> provider8) {
        return new HistoryApplicatorRepositoryImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * linksProvider2 here is a LinksProvider value, not a Provider.
     */
    public static HistoryApplicatorRepositoryImpl newInstance(FileDatabase fileDatabase, BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeToNodeEntryTypeMapper, ClientDataDtoToClientDataEmbMapper clientDataDtoToClientDataEmbMapper, FileInfoDtoToFileInfoEmbMapper fileInfoDtoToFileInfoEmbMapper, ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper, StrTimeToMillisMapper strTimeToMillisMapper, LinksProvider linksProvider2, LoggerWrapper loggerWrapper) {
        return new HistoryApplicatorRepositoryImpl(fileDatabase, backendNodeTypeToNodeEntryTypeMapper, clientDataDtoToClientDataEmbMapper, fileInfoDtoToFileInfoEmbMapper, thumbnailsDtoToInternalThumbnailsMapper, strTimeToMillisMapper, linksProvider2, loggerWrapper);
    }

    @Override
    public HistoryApplicatorRepositoryImpl get() {
        // Every call resolves all eight providers and returns a new repository; the factory keeps
        // no instance between calls.
        return newInstance(this.dbProvider.get(), this.backendNodeTypeMapperProvider.get(), this.clientDataDtoToClientDataEmbMapperProvider.get(), this.fileInfoDtoToFileInfoEmbMapperProvider.get(), this.thumbnailsDtoToInternalThumbnailsMapperProvider.get(), this.strTimeToMillisMapperProvider.get(), this.linksProvider.get(), this.loggerProvider.get());
    }
}
