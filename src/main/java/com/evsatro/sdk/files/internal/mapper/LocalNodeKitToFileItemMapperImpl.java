/*
 * Builds the public FileItem from a LocalNodeKit, which is a node entity bundled with optional
 * cache, download, upload, offline and shared-link records. map reads identity, type, times, the
 * self link, size and thumbnails from the node entity. Each nested info object is built only from
 * the record behind it: a missing download, upload or share record gives null, while offline info
 * is always built, using fallback values when needed. File type and offline state are converted
 * through the two injected mappers, and each has its own default when the conversion yields null.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.data.FileItem;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.LinkDto;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

public final class LocalNodeKitToFileItemMapperImpl implements LocalNodeKitToFileItemMapper {
    /**
     * Converts the node's file-info type into a FileItem.FileType; map falls back to OTHER when
     * this returns null.
     */
    private final FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper;
    /**
     * Converts the stored offline state; map falls back to NOT_AVAILABLE when this returns null.
     */
    private final InternalOfflineStateToFileItemOfflineStateMapper internalOfflineStateToFileItemOfflineStateMapper;
    private final LoggerWrapper logger;

    @Inject
    public LocalNodeKitToFileItemMapperImpl(FileInfoTypeToFileItemFileTypeMapper fileInfoTypeMapper, InternalOfflineStateToFileItemOfflineStateMapper internalOfflineStateToFileItemOfflineStateMapper, LoggerWrapper loggerWrapper) {
        // Kotlin null checks make a null dependency fail at construction instead of later inside
        // map.
        Intrinsics.checkNotNullParameter(fileInfoTypeMapper, "fileInfoTypeMapper");
        Intrinsics.checkNotNullParameter(internalOfflineStateToFileItemOfflineStateMapper, "internalOfflineStateToFileItemOfflineStateMapper");
        Intrinsics.checkNotNullParameter(loggerWrapper, "logger");
        this.fileInfoTypeMapper = fileInfoTypeMapper;
        this.internalOfflineStateToFileItemOfflineStateMapper = internalOfflineStateToFileItemOfflineStateMapper;
        this.logger = loggerWrapper;
    }

    @Override
    public FileItem map(LocalNodeKit localNodeKit) {
        Intrinsics.checkNotNullParameter(localNodeKit, "source");
        String id = localNodeKit.getLocalNodeEntity().getId();
        String name = localNodeKit.getLocalNodeEntity().getName();
        LocalNodeEntity.EntryType entryType = localNodeKit.getLocalNodeEntity().getEntryType();
        FileItem.ItemType itemType;
        // Only FILE and DIR are mapped; any other constant throws NoWhenBranchMatchedException,
        // and a null entry type throws NullPointerException at the switch.
        switch (entryType) {
            case FILE:
                itemType = FileItem.ItemType.FILE;
                break;
            case DIR:
                itemType = FileItem.ItemType.DIR;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        FileInfoEmb fileInfo = localNodeKit.getLocalNodeEntity().getFileInfo();
        FileInfoEmb.Type type;
        FileItem.FileType fileType;
        // Short-circuit chain: missing file info, a null type, or a type the mapper turns into
        // null all end in OTHER, e.g. a DIR node with no file info gets FileType.OTHER.
        if (fileInfo == null || (type = fileInfo.getType()) == null || (fileType = this.fileInfoTypeMapper.map(type)) == null) {
            fileType = FileItem.FileType.OTHER;
        }
        String parentId = localNodeKit.getLocalNodeEntity().getParentId();
        long createdAt = localNodeKit.getLocalNodeEntity().getCreatedAt();
        long updatedAt = localNodeKit.getLocalNodeEntity().getUpdatedAt();
        Links links = localNodeKit.getLocalNodeEntity().getLinks();
        LinkDto self;
        String href;
        // href stays null unless both the links object and its self link exist; even then the self
        // link's href may itself be null.
        if (links != null && (self = links.getSelf()) != null) {
            href = self.getHref();
        } else {
            href = null;
        }
        boolean isShared = localNodeKit.getLocalNodeEntity().isShared();
        CacheEntity cacheEntity = localNodeKit.getCacheEntity();
        // localPath is set only when a cache record is attached.
        String localPath = cacheEntity != null ? cacheEntity.getLocalPath() : null;
        FileItem.DownloadInfo downloadInfo;
        // Download info exists only when a download record is attached to the kit.
        if (localNodeKit.getDownloadEntity() != null) {
            // The download id is the node id, not a value read from the download record.
            String downloadId = localNodeKit.getLocalNodeEntity().getId();
            FileDownloadEntity.DownloadStatus downloadStatus = localNodeKit.getDownloadEntity().getDownloadStatus();
            FileItem.WorkStatus workStatus;
            // INTERRUPTED and PENDING are reported as IN_PROGRESS together with DOWNLOADING, so a
            // FileItem cannot distinguish them; a null status throws NullPointerException at the
            // switch.
            switch (downloadStatus) {
                case DOWNLOADING:
                case INTERRUPTED:
                case PENDING:
                    workStatus = FileItem.WorkStatus.IN_PROGRESS;
                    break;
                case ERROR:
                    workStatus = FileItem.WorkStatus.ERROR;
                    break;
                case DONE:
                    workStatus = FileItem.WorkStatus.DONE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            int progress = localNodeKit.getDownloadEntity().getProgress();
            // Any download type other than DOWNLOAD, including null, maps to CACHE.
            FileItem.DownloadType downloadType = localNodeKit.getDownloadEntity().getDownloadType() == FileDownloadEntity.DownloadType.DOWNLOAD ? FileItem.DownloadType.DOWNLOAD : FileItem.DownloadType.CACHE;
            downloadInfo = new FileItem.DownloadInfo(downloadId, workStatus, progress, downloadType);
        } else {
            downloadInfo = null;
        }
        FileItem.UploadInfo uploadInfo;
        if (localNodeKit.getUploadEntity() != null) {
            String proxyUploadId = localNodeKit.getUploadEntity().getProxyUploadId();
            // An attached upload record must carry a proxy upload id; a null id throws
            // NullPointerException here, before the status is read.
            Intrinsics.checkNotNull(proxyUploadId);
            FileUploadEntity.UploadStatus uploadStatus = localNodeKit.getUploadEntity().getUploadStatus();
            FileItem.WorkStatus workStatus;
            // Uses the same grouping as downloads: UPLOADING, INTERRUPTED and PENDING all become
            // IN_PROGRESS.
            switch (uploadStatus) {
                case UPLOADING:
                case INTERRUPTED:
                case PENDING:
                    workStatus = FileItem.WorkStatus.IN_PROGRESS;
                    break;
                case ERROR:
                    workStatus = FileItem.WorkStatus.ERROR;
                    break;
                case DONE:
                    workStatus = FileItem.WorkStatus.DONE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            int progress = localNodeKit.getUploadEntity().getProgress();
            uploadInfo = new FileItem.UploadInfo(proxyUploadId, workStatus, progress);
        } else {
            uploadInfo = null;
        }
        FileInfoEmb sizeFileInfo = localNodeKit.getLocalNodeEntity().getFileInfo();
        // Size defaults to 0 when the node has no file info, so a 0 here does not tell an empty
        // file from missing metadata.
        long size = sizeFileInfo != null ? sizeFileInfo.getSize() : 0L;
        OfflineInfoEntity offlineInfoEntity = localNodeKit.getOfflineInfoEntity();
        FileItem.OfflineState offlineState;
        // The state falls back to NOT_AVAILABLE when there is no offline record or the mapper
        // returns null for its state.
        if (offlineInfoEntity == null || (offlineState = this.internalOfflineStateToFileItemOfflineStateMapper.map(offlineInfoEntity.getFileOfflineState())) == null) {
            offlineState = FileItem.OfflineState.NOT_AVAILABLE;
        }
        OfflineInfoEntity uriOfflineInfoEntity = localNodeKit.getOfflineInfoEntity();
        String fileUri = uriOfflineInfoEntity != null ? uriOfflineInfoEntity.getFileUri() : null;
        // OfflineInfo is always created, so a node with no offline record still gets NOT_AVAILABLE
        // with a null file URI rather than a null OfflineInfo.
        FileItem.OfflineInfo offlineInfo = new FileItem.OfflineInfo(offlineState, fileUri);
        SharedLinkEntity sharedLinkEntity = localNodeKit.getSharedLinkEntity();
        FileItem.ShareInfo shareInfo;
        if (sharedLinkEntity != null) {
            String shareId = sharedLinkEntity.getId();
            String accessType = sharedLinkEntity.getAccessType();
            String expires = sharedLinkEntity.getExpires();
            // Only the exact, case-sensitive string "read" gives READ; any other value, including
            // null or "READ", gives WRITE.
            FileItem.Permission permission = Intrinsics.areEqual(sharedLinkEntity.getPermission(), "read") ? FileItem.Permission.READ : FileItem.Permission.WRITE;
            Integer collaboratorsCount = sharedLinkEntity.getCollaboratorsCount();
            boolean isMyOwn = sharedLinkEntity.isMyOwn();
            String publicLink = sharedLinkEntity.getPublicLink();
            shareInfo = new FileItem.ShareInfo(shareId, accessType, expires, permission, collaboratorsCount, isMyOwn, publicLink);
        } else {
            shareInfo = null;
        }
        // Each of the three thumbnail URLs is null when the node has no thumbnails object.
        ThumbnailsEmb thumbnails = localNodeKit.getLocalNodeEntity().getThumbnails();
        String smallThumbnail = thumbnails != null ? thumbnails.getSmall() : null;
        ThumbnailsEmb thumbnails2 = localNodeKit.getLocalNodeEntity().getThumbnails();
        String middleThumbnail = thumbnails2 != null ? thumbnails2.getMiddle() : null;
        ThumbnailsEmb thumbnails3 = localNodeKit.getLocalNodeEntity().getThumbnails();
        String previewThumbnail = thumbnails3 != null ? thumbnails3.getPreview() : null;
        // Argument order must follow the FileItem constructor; neighbouring arguments such as id
        // and name, the two timestamps, and the three thumbnail strings share types, so swapping
        // them would still compile.
        return new FileItem(id, name, itemType, fileType, parentId, createdAt, updatedAt, localPath, offlineInfo, downloadInfo, uploadInfo, shareInfo, size, href, isShared, smallThumbnail, middleThumbnail, previewThumbnail);
    }
}
