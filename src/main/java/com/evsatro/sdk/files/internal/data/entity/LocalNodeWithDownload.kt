/*
 * Pairs a LocalNodeEntity with its download entity, which may be null.
 */
package com.evsatro.sdk.files.internal.data.entity

data class LocalNodeWithDownload(
    val localNodeEntity: LocalNodeEntity,
    val downloadEntity: FileDownloadEntity?,
)
