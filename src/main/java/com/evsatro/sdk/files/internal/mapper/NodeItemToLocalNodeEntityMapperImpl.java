/*
 * Converts a node received from the network into the entity stored locally. The node type goes
 * through the injected backend type mapper, and every timestamp string goes through the injected
 * time mapper. Nested optional parts (links, client data, file info, thumbnails) are converted
 * only when present and left null otherwise. The file type string is matched against a fixed set
 * of names. Thumbnail URLs are expanded from one URL template into small, middle and preview
 * variants, each with the preview JWT appended.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.impl.network.data.Link;
import com.evsatro.sdk.core.network.services.files.data.NodeSchema;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.LinkDto;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class NodeItemToLocalNodeEntityMapperImpl implements NodeItemToLocalNodeEntityMapper {
    private final BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper;
    private final StrTimeToMillisMapper strTimeToMillisMapper;

    @Inject
    public NodeItemToLocalNodeEntityMapperImpl(BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeToNodeEntryTypeMapper, StrTimeToMillisMapper strTimeToMillisMapper) {
        this.backendNodeTypeMapper = backendNodeTypeToNodeEntryTypeMapper;
        this.strTimeToMillisMapper = strTimeToMillisMapper;
    }

    /**
     * Copies href and template into the DTO form. The link must not be null, since both getters
     * are called on it.
     */
    private static final LinkDto map$toLinkDto(Link link) {
        return new LinkDto(link.getHref(), link.getTemplate());
    }

    @Override
    public LocalNodeEntity map(NodeSchema nodeSchema) {
        Links links;
        String id = nodeSchema.getId();
        LocalNodeEntity.EntryType entryType = this.backendNodeTypeMapper.map(nodeSchema.getType());
        String name = nodeSchema.getName();
        String parentId = nodeSchema.getParentId();
        // The whole Links value is null when the node has no links. Otherwise the self link is
        // converted unconditionally, so a links object is expected always to carry one.
        NodeSchema.Links nodeLinks = nodeSchema.getLinks();
        if (nodeLinks != null) {
            LinkDto selfLink = map$toLinkDto(nodeLinks.getSelf());
            Link share = nodeLinks.getShare();
            LinkDto shareLink = share != null ? map$toLinkDto(share) : null;
            Link setShare = nodeLinks.getSetShare();
            LinkDto setShareLink = setShare != null ? map$toLinkDto(setShare) : null;
            Link fileObject = nodeLinks.getFileObject();
            LinkDto fileObjectLink = fileObject != null ? map$toLinkDto(fileObject) : null;
            Link content = nodeLinks.getContent();
            // Only self, share, setShare, fileObject and content are filled, at positions 1 to 4
            // and 6. Every other slot is passed as null, so the argument order must stay aligned
            // with the Links constructor.
            links = new Links(selfLink, shareLink, setShareLink, fileObjectLink, null, content != null ? map$toLinkDto(content) : null, null, null, null, null, null, null, null, null, null);
        } else {
            links = null;
        }
        // The time mapper returns a boxed Long. Calling longValue on a null result would throw
        // NullPointerException, so both node timestamps must be convertible.
        long longValue = this.strTimeToMillisMapper.map(nodeSchema.getCreatedAt()).longValue();
        long longValue2 = this.strTimeToMillisMapper.map(nodeSchema.getUpdatedAt()).longValue();
        boolean isTrashed = nodeSchema.isTrashed();
        boolean isShared = nodeSchema.isShared();
        boolean isExplicitlyTrashed = nodeSchema.isExplicitlyTrashed();
        NodeSchema.ClientData clientData = nodeSchema.getClientData();
        ClientDataEmb clientDataEmb = null;
        if (clientData != null) {
            // Client data times stay boxed here, unlike the node's own timestamps, so they are
            // passed through without unboxing.
            clientDataEmb = new ClientDataEmb(this.strTimeToMillisMapper.map(clientData.getCreatedAt()), this.strTimeToMillisMapper.map(clientData.getModifiedAt()), clientData.getDeviceReference(), clientData.getDeviceReference());
        }
        NodeSchema.FileInfo fileInfo = nodeSchema.getFileInfo();
        FileInfoEmb fileInfoEmb = null;
        if (fileInfo != null) {
            String currentVersionId = fileInfo.getCurrentVersionId();
            long size = fileInfo.getSize();
            String mime = fileInfo.getMime();
            String type = fileInfo.getType();
            FileInfoEmb.Type type2 = null;
            // The null check is required because a switch on a null String throws
            // NullPointerException.
            if (type != null) {
                // Matching uses String equals, so it is exact and case-sensitive. For example
                // "Image" or an unknown name yields a null type instead of an error. Note the
                // renamed pairs "settings" to SETTING and "emaildata" to EMAIL_DATA.
                switch (type) {
                    case "spreadsheet":
                        type2 = FileInfoEmb.Type.SPREADSHEET;
                        break;
                    case "spreadsheet_office":
                        type2 = FileInfoEmb.Type.SPREADSHEET_OFFICE;
                        break;
                    case "binary":
                        type2 = FileInfoEmb.Type.BINARY;
                        break;
                    case "document_office":
                        type2 = FileInfoEmb.Type.DOCUMENT_OFFICE;
                        break;
                    case "system":
                        type2 = FileInfoEmb.Type.SYSTEM;
                        break;
                    case "vector":
                        type2 = FileInfoEmb.Type.VECTOR;
                        break;
                    case "archive":
                        type2 = FileInfoEmb.Type.ARCHIVE;
                        break;
                    case "code":
                        type2 = FileInfoEmb.Type.CODE;
                        break;
                    case "font":
                        type2 = FileInfoEmb.Type.FONT;
                        break;
                    case "audio":
                        type2 = FileInfoEmb.Type.AUDIO;
                        break;
                    case "ebook":
                        type2 = FileInfoEmb.Type.EBOOK;
                        break;
                    case "image":
                        type2 = FileInfoEmb.Type.IMAGE;
                        break;
                    case "video":
                        type2 = FileInfoEmb.Type.VIDEO;
                        break;
                    case "internet":
                        type2 = FileInfoEmb.Type.INTERNET;
                        break;
                    case "presentation_office":
                        type2 = FileInfoEmb.Type.PRESENTATION_OFFICE;
                        break;
                    case "presentation":
                        type2 = FileInfoEmb.Type.PRESENTATION;
                        break;
                    case "document":
                        type2 = FileInfoEmb.Type.DOCUMENT;
                        break;
                    case "settings":
                        type2 = FileInfoEmb.Type.SETTING;
                        break;
                    case "ebook_adobe":
                        type2 = FileInfoEmb.Type.EBOOK_ADOBE;
                        break;
                    case "application":
                        type2 = FileInfoEmb.Type.APPLICATION;
                        break;
                    case "document_text":
                        type2 = FileInfoEmb.Type.DOCUMENT_TEXT;
                        break;
                    case "database":
                        type2 = FileInfoEmb.Type.DATABASE;
                        break;
                    case "emaildata":
                        type2 = FileInfoEmb.Type.EMAIL_DATA;
                        break;
                    default:
                        type2 = null;
                        break;
                }
            }
            fileInfoEmb = new FileInfoEmb(currentVersionId, size, mime, type2, fileInfo.getChecksum());
        }
        NodeSchema.Thumbnails thumbnails = nodeSchema.getThumbnails();
        ThumbnailsEmb thumbnailsEmb = null;
        if (thumbnails != null) {
            // Every "{size_name}" in the template is replaced case-sensitively by the lowercase
            // size. Then "&jwt=" plus the token is appended, which presumes the template already
            // has a query string. For example, template "t?s={size_name}" with token "abc" gives
            // "t?s=small&jwt=abc". Locale.ROOT keeps lowercasing independent of the device locale,
            // so "MIDDLE" always becomes "middle".
            String small = StringsKt.replace(thumbnails.getPreviews().getUrl(), "{size_name}", "SMALL".toLowerCase(Locale.ROOT), false) + "&jwt=" + thumbnails.getPreviews().getJwt();
            String middle = StringsKt.replace(thumbnails.getPreviews().getUrl(), "{size_name}", "MIDDLE".toLowerCase(Locale.ROOT), false) + "&jwt=" + thumbnails.getPreviews().getJwt();
            String preview = StringsKt.replace(thumbnails.getPreviews().getUrl(), "{size_name}", "PREVIEW".toLowerCase(Locale.ROOT), false) + "&jwt=" + thumbnails.getPreviews().getJwt();
            thumbnailsEmb = new ThumbnailsEmb(small, middle, preview);
        }
        // Argument order must match the LocalNodeEntity constructor. The created and updated times
        // are converted a second time for the later positions, calling the time mapper again. The
        // true, null, false and 0L values are fixed for every mapped node.
        return new LocalNodeEntity(id, entryType, name, parentId, links, longValue, longValue2, isTrashed, isShared, true, null, isExplicitlyTrashed, clientDataEmb, fileInfoEmb, thumbnailsEmb, this.strTimeToMillisMapper.map(nodeSchema.getCreatedAt()).longValue(), this.strTimeToMillisMapper.map(nodeSchema.getUpdatedAt()).longValue(), false, 0L);
    }
}
