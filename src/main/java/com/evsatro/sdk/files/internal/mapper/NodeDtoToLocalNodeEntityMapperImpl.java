/*
 * Converts a backend NodeDto into the LocalNodeEntity stored locally. map first derives whether
 * the node is shared with the current user from its self link href and, if so, takes the shared id
 * from that href. Type, times, client data, file info and thumbnails are converted by the five
 * injected mappers, and nested parts missing from the DTO become null without calling their
 * mappers.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.rest.dto.ClientDataDto;
import com.evsatro.sdk.files.internal.rest.dto.EmbeddedDto;
import com.evsatro.sdk.files.internal.rest.dto.FileInfoDto;
import com.evsatro.sdk.files.internal.rest.dto.LinkDto;
import com.evsatro.sdk.files.internal.rest.dto.Links;
import com.evsatro.sdk.files.internal.rest.dto.NodeDto;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class NodeDtoToLocalNodeEntityMapperImpl implements NodeDtoToLocalNodeEntityMapper {
    private final BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper;
    private final ClientDataDtoToClientDataEmbMapper clientDataDtoMapper;
    private final FileInfoDtoToFileInfoEmbMapper fileInfoDtoMapper;
    /**
     * Parses the DTO's time strings; map unboxes the Long it returns, so a null result throws
     * NullPointerException.
     */
    private final StrTimeToMillisMapper strTimeToMillisMapper;
    private final ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper;

    @Inject
    public NodeDtoToLocalNodeEntityMapperImpl(ClientDataDtoToClientDataEmbMapper clientDataDtoMapper, FileInfoDtoToFileInfoEmbMapper fileInfoDtoMapper, BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper, StrTimeToMillisMapper strTimeToMillisMapper, ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper) {
        Intrinsics.checkNotNullParameter(clientDataDtoMapper, "clientDataDtoMapper");
        Intrinsics.checkNotNullParameter(fileInfoDtoMapper, "fileInfoDtoMapper");
        Intrinsics.checkNotNullParameter(backendNodeTypeMapper, "backendNodeTypeMapper");
        Intrinsics.checkNotNullParameter(strTimeToMillisMapper, "strTimeToMillisMapper");
        Intrinsics.checkNotNullParameter(thumbnailsDtoToInternalThumbnailsMapper, "thumbnailsDtoToInternalThumbnailsMapper");
        this.clientDataDtoMapper = clientDataDtoMapper;
        this.fileInfoDtoMapper = fileInfoDtoMapper;
        this.backendNodeTypeMapper = backendNodeTypeMapper;
        this.strTimeToMillisMapper = strTimeToMillisMapper;
        this.thumbnailsDtoToInternalThumbnailsMapper = thumbnailsDtoToInternalThumbnailsMapper;
    }

    @Override
    public LocalNodeEntity map(NodeDto source) {
        Links links;
        LinkDto self;
        String href;
        LinkDto self2;
        String href2;
        Intrinsics.checkNotNullParameter(source, "source");
        Links links2 = source.getLinks();
        String sharedWithMeId = null;
        // A node is considered not shared with me unless its self link points into "shared_with_me"
        boolean notSharedWithMe = true;
        // The match is case-sensitive and may occur anywhere in the href; a missing links object,
        // self link or href leaves the flag true.
        if (links2 != null && (self2 = links2.getSelf()) != null && (href2 = self2.getHref()) != null) {
            notSharedWithMe = !StringsKt.contains(href2, "shared_with_me", false);
        }
        String id = source.getId();
        // The backend type is passed to the mapper even when null; how that is handled is up to
        // the mapper.
        LocalNodeEntity.EntryType entryType = this.backendNodeTypeMapper.map(source.getType());
        String name = source.getName();
        String parentId = source.getParentId();
        if (!notSharedWithMe && (links = source.getLinks()) != null && (self = links.getSelf()) != null && (href = self.getHref()) != null) {
            // For a node under shared_with_me, takes the path segment after "/shared_with_me/fs/",
            // e.g. ".../shared_with_me/fs/abc/def" gives "abc"; if no slash follows, the whole
            // remainder is kept, and if the marker is absent, the href itself is cut at its first
            // slash.
            sharedWithMeId = StringsKt.substringBefore(StringsKt.substringAfter(href, "/shared_with_me/fs/", href), "/", StringsKt.substringAfter(href, "/shared_with_me/fs/", href));
        }
        // The DTO's links object is stored on the entity as it is.
        Links links3 = source.getLinks();
        long createdAt = this.strTimeToMillisMapper.map(source.getCreatedAt()).longValue();
        long updatedAt = this.strTimeToMillisMapper.map(source.getUpdatedAt()).longValue();
        boolean isTrashed = source.isTrashed();
        boolean isShared = source.isShared();
        boolean isExplicitlyTrashed = source.isExplicitlyTrashed();
        ClientDataDto clientData = source.getClientData();
        // Client data, file info and thumbnails are null when the DTO lacks them.
        ClientDataEmb clientDataEmb = clientData != null ? this.clientDataDtoMapper.map(clientData) : null;
        FileInfoDto fileInfo = source.getFileInfo();
        FileInfoEmb fileInfoEmb = fileInfo != null ? this.fileInfoDtoMapper.map(fileInfo) : null;
        EmbeddedDto embedded = source.getEmbedded();
        // The created and updated strings are parsed a second time for two later constructor
        // arguments, so these equal createdAt and updatedAt only if the time mapper returns the
        // same value on each call.
        return new LocalNodeEntity(id, entryType, name, parentId, links3, createdAt, updatedAt, isTrashed, isShared, notSharedWithMe, sharedWithMeId, isExplicitlyTrashed, clientDataEmb, fileInfoEmb, embedded != null ? this.thumbnailsDtoToInternalThumbnailsMapper.map(embedded) : null, this.strTimeToMillisMapper.map(source.getCreatedAt()).longValue(), this.strTimeToMillisMapper.map(source.getUpdatedAt()).longValue(), false, 0L);
    }
}
