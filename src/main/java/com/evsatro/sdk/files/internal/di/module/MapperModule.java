/*
 * Builds the mapper objects that convert between backend DTOs, local entities, request bodies and
 * the items given to callers, wiring each mapper's collaborators through its method parameters.
 * Composite mappers receive their parts as arguments, so whoever calls these methods must build
 * the parts first; for example, the backend-file-type mapper is needed before the file-info mapper
 * that wraps it. Three methods choose at runtime between an API 26 implementation and an older
 * one. Two methods return the same StrTimeToMillisMapper type and are told apart only by qualifier
 * annotations, which fix the date format each one is given.
 */
package com.evsatro.sdk.files.internal.di.module;

import android.content.Context;
import android.os.Build;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.mapper.BackendFileTypeToNodeFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.BackendFileTypeToNodeFileTypeMapperImpl;
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapperImpl;
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper;
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapperImpl;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapperImpl;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapperImpl;
import com.evsatro.sdk.files.internal.mapper.FileInfoTypeToFileItemFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoTypeToFileItemFileTypeMapperImpl;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToBatchedReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToBatchedReqMapperImpl;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapperImpl;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapperImpl;
import com.evsatro.sdk.files.internal.mapper.InternalOfflineStateToFileItemOfflineStateMapper;
import com.evsatro.sdk.files.internal.mapper.InternalOfflineStateToFileItemOfflineStateMapperImpl;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapperImpl;
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapper;
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapperImpl;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapperImpl26;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapperImplOld;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapperImpl;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapperImpl;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapperImpl;
import com.evsatro.sdk.files.internal.mapper.NodeEntryTypeToBackendNodeTypeMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntryTypeToBackendNodeTypeMapperImpl;
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapperImpl;
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapper;
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapperImpl;
import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapperImpl;
import com.evsatro.sdk.files.internal.mapper.SharedLinkEntityToSharedLinkItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkEntityToSharedLinkItemMapperImpl;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapperImpl;
import com.evsatro.sdk.files.internal.mapper.SharedLinkToSharedLinkItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkToSharedLinkItemMapperImpl;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeDtoToNodeDtoMapper;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeDtoToNodeDtoMapperImpl;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapper;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapperImpl;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapperImpl26;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapperImplOld;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapperImpl;
import com.evsatro.sdk.files.internal.mapper.UriToFileTypeMapper;
import com.evsatro.sdk.files.internal.mapper.UriToFileTypeMapperImpl;
import com.evsatro.sdk.files.internal.mapper.UriToFileUploadMapper;
import com.evsatro.sdk.files.internal.mapper.UriToFileUploadMapperImpl;
import com.evsatro.sdk.files.internal.mapper.UriToMimeTypeMapper;
import com.evsatro.sdk.files.internal.mapper.UriToMimeTypeMapperImpl;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;

import java.time.format.DateTimeFormatter;

/**
 * Has no fields, so every method depends only on its arguments and the device API level, and each
 * call constructs a new instance.
 */
public final class MapperModule {

    /**
     * The qualifier keeps this binding apart from the ISO 8601 one below, because both have the
     * StrTimeToMillisMapper type. RFC_1123_DATE_TIME matches strings such as "Tue, 3 Jun 2008
     * 11:05:30 GMT".
     */
    @Rfc1123DateTimeMapper
    public final StrTimeToMillisMapper provideRfc1123TimeToMillisMapper(@LibraryLogger LoggerWrapper logger) {
        // Build.VERSION_CODES.O is API level 26, so devices at 26 or above get the Impl26 class
        // and older devices get ImplOld. Both receive the same formatter and logger, so only the
        // implementation differs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new StrTimeToMillisMapperImpl26(DateTimeFormatter.RFC_1123_DATE_TIME, logger)
                : new StrTimeToMillisMapperImplOld(DateTimeFormatter.RFC_1123_DATE_TIME, logger);
    }

    @Iso8601DateTimeMapper
    public final StrTimeToMillisMapper provideIso8601TimeToMillisMapper(@LibraryLogger LoggerWrapper logger) {
        // Same API 26 split as the RFC 1123 method; only the formatter differs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new StrTimeToMillisMapperImpl26(DateTimeFormatter.ISO_OFFSET_DATE_TIME, logger)
                : new StrTimeToMillisMapperImplOld(DateTimeFormatter.ISO_OFFSET_DATE_TIME, logger);
    }

    public final BackendFileTypeToNodeFileTypeMapper provideBackendFileTypeToNodeFileTypeMapper(
            @LibraryLogger LoggerWrapper logger) {
        return new BackendFileTypeToNodeFileTypeMapperImpl(logger);
    }

    /**
     * Wraps the backend-file-type mapper, so that mapper must be built before this one.
     */
    public final FileInfoDtoToFileInfoEmbMapper provideFileInfoDtoToFileInfoEmbMapper(
            BackendFileTypeToNodeFileTypeMapper backendFileTypeMapper) {
        return new FileInfoDtoToFileInfoEmbMapperImpl(backendFileTypeMapper);
    }

    public final BackendNodeTypeToNodeEntryTypeMapper provideBackendNodeTypeToNodeEntryTypeMapper(
            @LibraryLogger LoggerWrapper logger) {
        return new BackendNodeTypeToNodeEntryTypeMapperImpl(logger);
    }

    /**
     * The qualifier selects the ISO_OFFSET_DATE_TIME variant. Without it, the parameter type alone
     * would match both StrTimeToMillisMapper bindings.
     */
    public final ClientDataDtoToClientDataEmbMapper provideClientDataDtoToClientDataEmbMapper(
            @Iso8601DateTimeMapper StrTimeToMillisMapper strTimeToMillisMapper) {
        return new ClientDataDtoToClientDataEmbMapperImpl(strTimeToMillisMapper);
    }

    /**
     * This is the widest composition in the module. It takes five collaborators, and two of them
     * wrap further mappers: the file-info mapper wraps the backend-file-type mapper, and the
     * client-data mapper wraps the ISO time mapper. Building it therefore pulls those mappers in
     * as well, and the ISO time mapper is also passed in directly.
     */
    public final NodeDtoToLocalNodeEntityMapper provideNodeDtoToLocalNodeEntityMapper(
            ClientDataDtoToClientDataEmbMapper clientDataDtoMapper,
            FileInfoDtoToFileInfoEmbMapper fileInfoDtoMapper,
            BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper,
            @Iso8601DateTimeMapper StrTimeToMillisMapper strTimeToMillisMapper,
            ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper) {
        return new NodeDtoToLocalNodeEntityMapperImpl(clientDataDtoMapper, fileInfoDtoMapper,
                backendNodeTypeMapper, strTimeToMillisMapper, thumbnailsDtoToInternalThumbnailsMapper);
    }

    /**
     * This method and provideLocalNodeKitToFileItemMapper both take a
     * FileInfoTypeToFileItemFileTypeMapper, the type that
     * provideFileInfoTypeToFileItemFileTypeMapper builds.
     */
    public final NodeEntityToFileItemMapper provideNodeEntityToFileItemMapper(FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper, @LibraryLogger LoggerWrapper logger) {
        return new NodeEntityToFileItemMapperImpl(fileInfoTypeMapper, logger);
    }

    public final ThumbnailsDtoToInternalThumbnailsMapper provideThumbnailsDtoToInternalThumbnailsMapper(@LibraryLogger LoggerWrapper logger) {
        return new ThumbnailsDtoToInternalThumbnailsMapperImpl(logger);
    }

    /**
     * Takes the same two bindings for node type and ISO timestamps as the DTO-to-entity mapper
     * above, so both routes to a LocalNodeEntity read those fields through mappers of the same
     * binding.
     */
    public final NodeItemToLocalNodeEntityMapper provideNodeItemToLocalNodeEntityMapper(
            BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper,
            @Iso8601DateTimeMapper StrTimeToMillisMapper strTimeToMillisMapper) {
        return new NodeItemToLocalNodeEntityMapperImpl(backendNodeTypeMapper, strTimeToMillisMapper);
    }

    /**
     * Adds the offline-state mapper to the file-type mapper that the NodeEntity version uses; it
     * is the only item mapper here that takes both.
     */
    public final LocalNodeKitToFileItemMapper provideLocalNodeKitToFileItemMapper(
            FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper,
            InternalOfflineStateToFileItemOfflineStateMapper internalOfflineStateToFileItemOfflineStateMapper,
            @LibraryLogger LoggerWrapper logger) {
        return new LocalNodeKitToFileItemMapperImpl(fileInfoTypeMapper, internalOfflineStateToFileItemOfflineStateMapper, logger);
    }

    /**
     * Takes no collaborators; it is one of the two mappers that HistoryEntityToBatchedReqMapper
     * combines.
     */
    public final HistoryEntityToNodePatchReqMapper provideHistoryEntityToNodePatchReqMapper() {
        return new HistoryEntityToNodePatchReqMapperImpl();
    }

    /**
     * The create side needs NodeEntryTypeToBackendNodeTypeMapper, while the patch side needs
     * nothing.
     */
    public final HistoryEntityToNodeCreateReqMapper provideHistoryEntityToNodeCreateReqMapper(
            NodeEntryTypeToBackendNodeTypeMapper nodeEntryTypeMapper) {
        return new HistoryEntityToNodeCreateReqMapperImpl(nodeEntryTypeMapper);
    }

    /**
     * Combines the patch and create request mappers. Through the create mapper it also depends on
     * NodeEntryTypeToBackendNodeTypeMapper, so all three must be buildable before this one.
     */
    public final HistoryEntityToBatchedReqMapper provideHistoryEntityToBatchedReqMapper(HistoryEntityToNodePatchReqMapper entityToPatchReqMapper, HistoryEntityToNodeCreateReqMapper entityToCrateReqMapper) {
        return new HistoryEntityToBatchedReqMapperImpl(entityToPatchReqMapper, entityToCrateReqMapper);
    }

    public final FileInfoTypeToFileItemFileTypeMapper provideFileInfoTypeToFileItemFileTypeMapper(@LibraryLogger LoggerWrapper logger) {
        return new FileInfoTypeToFileItemFileTypeMapperImpl(logger);
    }

    public final NodeEntryTypeToBackendNodeTypeMapper provideNodeEntryTypeToBackendNodeTypeMapper(@LibraryLogger LoggerWrapper logger) {
        return new NodeEntryTypeToBackendNodeTypeMapperImpl(logger);
    }

    public final InternalOfflineStateToFileItemOfflineStateMapper provideInternalOfflineStateToFileItemOfflineStateMapper(@LibraryLogger LoggerWrapper logger) {
        return new InternalOfflineStateToFileItemOfflineStateMapperImpl(logger);
    }

    /**
     * Uses the same API 26 split as the string-to-millis methods, but no formatter is passed, so
     * each implementation settles its own output format.
     */
    public final MillisToIsoTimeMapper provideMillisToIsoTimeMapper(@LibraryLogger LoggerWrapper logger) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new MillisToIsoTimeMapperImpl26(logger) : new MillisToIsoTimeMapperImplOld(logger);
    }

    /**
     * This method and the next are the only ones here that need a Context; both results feed the
     * upload mapper below.
     */
    public final UriToFileTypeMapper provideUriToFileTypeMapper(Context context) {
        return new UriToFileTypeMapperImpl(context);
    }

    public final UriToMimeTypeMapper provideUriToMimeTypeMapper(Context context) {
        return new UriToMimeTypeMapperImpl(context);
    }

    /**
     * Combines the session repository, the two Uri mappers above and the file system manager. It
     * and providesNodeEntityToUrlMapper are the only methods here that take a SessionRepository.
     */
    public final UriToFileUploadMapper provideUriToFileUploadMapper(SessionRepository sessionRepo, UriToMimeTypeMapper uriToMimeTypeMapper, UriToFileTypeMapper uriToFileTypeMapper, FileSystemManager fileManager) {
        return new UriToFileUploadMapperImpl(sessionRepo, uriToMimeTypeMapper, uriToFileTypeMapper, fileManager);
    }

    /**
     * Takes no collaborators and builds a new instance per call.
     */
    public final LocalNodeToDownloadFileMapper provideLocalNodeToDownloadFileMapper() {
        return new LocalNodeToDownloadFileMapperImpl();
    }

    public final NodeEntityToUrlMapper providesNodeEntityToUrlMapper(SessionRepository sessionRepo) {
        return new NodeEntityToUrlMapperImpl(sessionRepo);
    }

    /**
     * From here to the end each method takes no arguments and only constructs its implementation,
     * so a change to one cannot affect the others.
     */
    public final SharedWithMeRootToNodeListMapper provideSharedWithMeRootToNodeListMapper() {
        return new SharedWithMeRootToNodeListMapperImpl();
    }

    public final SharedWithMeDtoToNodeDtoMapper provideSharedWithMeDtoToNodeDtoMapper() {
        return new SharedWithMeDtoToNodeDtoMapperImpl();
    }

    public final CollaboratorEntityToCollaboratorItemMapper provideCollaboratorEntityToCollaboratorItemMapper() {
        return new CollaboratorEntityToCollaboratorItemMapperImpl();
    }

    public final SharedLinkToSharedLinkItemMapper provideSharedLinkToSharedLinkItemMapper() {
        return new SharedLinkToSharedLinkItemMapperImpl();
    }

    /**
     * The names of this method and the two after it differ from the types they return, so look a
     * binding up by its return type, not by its method name.
     */
    public final SharedLinkDtoToCollaboratorEntityMapper provideSharedLinkDtoToCollaboratorEntity() {
        return new SharedLinkDtoToCollaboratorEntityMapperImpl();
    }

    public final SharedLinkMetaToEntityMapper provideSharedLinkToEntityMapper() {
        return new SharedLinkMetaToEntityMapperImpl();
    }

    public final SharedLinkEntityToSharedLinkItemMapper provideSharedLinkEntityToSharedLinkItemMapper() {
        return new SharedLinkEntityToSharedLinkItemMapperImpl();
    }

    public final RootLinksToRootLinksEntityMapper provideRootLinksToRootLinksEntity() {
        return new RootLinksToRootLinksEntityMapperImpl();
    }
}
