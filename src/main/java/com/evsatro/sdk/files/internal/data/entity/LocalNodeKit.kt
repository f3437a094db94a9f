/*
 * Groups one LocalNodeEntity with its related upload, download, offline-info, cache and
 * shared-link entities, any of which may be null.
 */
package com.evsatro.sdk.files.internal.data.entity

import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity

data class LocalNodeKit(
    val localNodeEntity: LocalNodeEntity,
    val uploadEntity: FileUploadEntity?,
    val downloadEntity: FileDownloadEntity?,
    val offlineInfoEntity: OfflineInfoEntity?,
    val cacheEntity: CacheEntity?,
    val sharedLinkEntity: SharedLinkEntity?,
)
