/*
 * Supplies the HistoryApplicatorRepository that RepositoryModule builds in
 * provideInterimHistoryApplicatorRepository. It needs eight collaborators, each behind its own
 * Provider: the database, five mappers, a LinksProvider and a logger. get() resolves all eight at
 * once and routes them through the static method. That method forwards them to the module in
 * parameter order and throws NullPointerException if the module returns null. Nothing here is
 * wrapped in a Lazy, so every dependency must be resolvable when get() is called.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideInterimHistoryApplicatorRepositoryFactory implements Factory {
    private final Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider;
    private final Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider;
    private final Provider<FileDatabase> dbProvider;
    private final Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider;
    private final Provider<LinksProvider> linksProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final RepositoryModule module;
    private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    private final Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider;

    /**
     * The constructor and create take providers in the same order as the module method takes its
     * values, and get() reads them in that order. The field declaration order plays no part.
     */
    public RepositoryModule_ProvideInterimHistoryApplicatorRepositoryFactory(RepositoryModule repositoryModule, Provider<FileDatabase> dbProvider, Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider, Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider, Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider, Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider, Provider<LinksProvider> linksProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = repositoryModule;
        this.dbProvider = dbProvider;
        this.backendNodeTypeMapperProvider = backendNodeTypeMapperProvider;
        this.clientDataDtoMapperProvider = clientDataDtoMapperProvider;
        this.fileInfoDtoMapperProvider = fileInfoDtoMapperProvider;
        this.thumbnailsDtoToInternalThumbnailsMapperProvider = thumbnailsDtoToInternalThumbnailsMapperProvider;
        this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
        this.linksProvider = linksProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryModule_ProvideInterimHistoryApplicatorRepositoryFactory create(RepositoryModule repositoryModule, Provider<FileDatabase> dbProvider, Provider<BackendNodeTypeToNodeEntryTypeMapper> backendNodeTypeMapperProvider, Provider<ClientDataDtoToClientDataEmbMapper> clientDataDtoMapperProvider, Provider<FileInfoDtoToFileInfoEmbMapper> fileInfoDtoMapperProvider, Provider<ThumbnailsDtoToInternalThumbnailsMapper> thumbnailsDtoToInternalThumbnailsMapperProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider, Provider<LinksProvider> linksProvider, Provider<LoggerWrapper> loggerProvider) {
        return new RepositoryModule_ProvideInterimHistoryApplicatorRepositoryFactory(repositoryModule, dbProvider, backendNodeTypeMapperProvider, clientDataDtoMapperProvider, fileInfoDtoMapperProvider, thumbnailsDtoToInternalThumbnailsMapperProvider, strTimeToMillisMapperProvider, linksProvider, loggerProvider);
    }

    /**
     * Takes nine parameters: the module plus the eight values, forwarded in the same order. The
     * inputs are not checked here. Only the return value is null-checked, by checkNotNull, which
     * throws NullPointerException.
     */
    public static HistoryApplicatorRepository provideInterimHistoryApplicatorRepository(RepositoryModule repositoryModule, FileDatabase fileDatabase, BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeToNodeEntryTypeMapper, ClientDataDtoToClientDataEmbMapper clientDataDtoToClientDataEmbMapper, FileInfoDtoToFileInfoEmbMapper fileInfoDtoToFileInfoEmbMapper, ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper, StrTimeToMillisMapper strTimeToMillisMapper, LinksProvider linksProvider, LoggerWrapper loggerWrapper) {
        HistoryApplicatorRepository provideInterimHistoryApplicatorRepository = repositoryModule.provideInterimHistoryApplicatorRepository(fileDatabase, backendNodeTypeToNodeEntryTypeMapper, clientDataDtoToClientDataEmbMapper, fileInfoDtoToFileInfoEmbMapper, thumbnailsDtoToInternalThumbnailsMapper, strTimeToMillisMapper, linksProvider, loggerWrapper);
        Preconditions.checkNotNull(provideInterimHistoryApplicatorRepository);
        return provideInterimHistoryApplicatorRepository;
    }

    @Override
    public HistoryApplicatorRepository get() {
        // Providers are read left to right in the argument list, so the database is requested
        // first and the logger last. If any provider throws, the remaining ones are not asked and
        // the module is not called.
        return provideInterimHistoryApplicatorRepository(this.module, this.dbProvider.get(), this.backendNodeTypeMapperProvider.get(), this.clientDataDtoMapperProvider.get(), this.fileInfoDtoMapperProvider.get(), this.thumbnailsDtoToInternalThumbnailsMapperProvider.get(), this.strTimeToMillisMapperProvider.get(), this.linksProvider.get(), this.loggerProvider.get());
    }
}
