/*
 * Converts a locally stored node entity into the public FileItem model. The map method copies
 * identity, parent and timestamps directly. It resolves the item kind from the entry type and
 * hands only the file-type conversion to the injected type mapper. Each optional part (file info,
 * links, thumbnails) falls back to a default when absent: type OTHER, size 0, null href and null
 * thumbnail URLs. Every result starts with offline state NOT_AVAILABLE.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.data.FileItem;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.LinkDto;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

public final class NodeEntityToFileItemMapperImpl implements NodeEntityToFileItemMapper {
    private final FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper;
    private final LoggerWrapper logger;

    @Inject
    public NodeEntityToFileItemMapperImpl(FileInfoTypeToFileItemFileTypeMapper fileInfoTypeToFileItemFileTypeMapper, LoggerWrapper loggerWrapper) {
        this.fileInfoTypeMapper = fileInfoTypeToFileItemFileTypeMapper;
        this.logger = loggerWrapper;
    }

    @Override
    public FileItem map(LocalNodeEntity localNodeEntity) {
        FileItem.ItemType itemType;
        String id = localNodeEntity.getId();
        String name = localNodeEntity.getName();
        FileItem.FileType fileType = null;
        // Only FILE and DIR are accepted: any other constant throws NoWhenBranchMatchedException.
        // A null entry type makes the switch itself throw NullPointerException.
        switch (localNodeEntity.getEntryType()) {
            case FILE:
                itemType = FileItem.ItemType.FILE;
                break;
            case DIR:
                itemType = FileItem.ItemType.DIR;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        FileInfoEmb fileInfo = localNodeEntity.getFileInfo();
        FileInfoEmb.Type type;
        // The type mapper is called only when both file info and its type are present, so fileType
        // stays null for directories or files whose type was not recognised.
        if (!(fileInfo == null || (type = fileInfo.getType()) == null)) {
            fileType = this.fileInfoTypeMapper.map(type);
        }
        // A missing type, or a null coming back from the type mapper, becomes OTHER, so the
        // FileItem never carries a null file type.
        FileItem.FileType fileType2 = fileType == null ? FileItem.FileType.OTHER : fileType;
        String parentId = localNodeEntity.getParentId();
        long createdAt = localNodeEntity.getCreatedAt();
        long updatedAt = localNodeEntity.getUpdatedAt();
        FileInfoEmb fileInfo2 = localNodeEntity.getFileInfo();
        // A node without file info, such as a directory, reports size 0 rather than failing.
        long size = fileInfo2 != null ? fileInfo2.getSize() : 0;
        // Every mapped item starts as not available offline with no accompanying value, whatever
        // the entity holds.
        FileItem.OfflineInfo offlineInfo = new FileItem.OfflineInfo(FileItem.OfflineState.NOT_AVAILABLE, null);
        Links links = localNodeEntity.getLinks();
        LinkDto self;
        String href = null;
        // The href is read only when both the links object and its self link exist; otherwise it
        // stays null.
        if (!(links == null || (self = links.getSelf()) == null)) {
            href = self.getHref();
        }
        boolean shared = localNodeEntity.isShared();
        ThumbnailsEmb thumbnails = localNodeEntity.getThumbnails();
        // Each of the three thumbnail URLs is null when the entity has no thumbnails.
        String small = thumbnails != null ? thumbnails.getSmall() : null;
        String middle = thumbnails != null ? thumbnails.getMiddle() : null;
        String preview = thumbnails != null ? thumbnails.getPreview() : null;
        // Argument order must match the FileItem constructor exactly. The null positions are
        // values this mapper does not derive from the entity.
        return new FileItem(id, name, itemType, fileType2, parentId, createdAt, updatedAt, null, offlineInfo, null, null, null, size, href, shared, small, middle, preview);
    }
}
