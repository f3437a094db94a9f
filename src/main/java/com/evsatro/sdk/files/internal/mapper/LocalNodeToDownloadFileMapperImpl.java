/*
 * Creates a fresh download record for a local node, queued as a normal-priority PENDING download
 * of type DOWNLOAD with zero progress, copying the id, name and times from the node.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;

import javax.inject.Inject;

public final class LocalNodeToDownloadFileMapperImpl implements LocalNodeToDownloadFileMapper {
    @Inject
    public LocalNodeToDownloadFileMapperImpl() {
    }

    @Override
    public FileDownloadEntity map(LocalNodeEntity localNodeEntity) {
        Intrinsics.checkNotNullParameter(localNodeEntity, "source");
        // The modification time comes from getModifiedAtOrdered, not getUpdatedAt, and the third
        // argument is always an empty string.
        return new FileDownloadEntity(localNodeEntity.getId(), localNodeEntity.getName(), "", localNodeEntity.getCreatedAt(), localNodeEntity.getModifiedAtOrdered(), FileDownloadEntity.DownloadStatus.PENDING, false, true, FileDownloadEntity.Priority.NORMAL, 0, FileDownloadEntity.DownloadType.DOWNLOAD);
    }
}
