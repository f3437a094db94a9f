/*
 * Mutable record of one deleted photo's local path, file name, size and backend id.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_34_35

internal data class DeletedPhoto_Mgr_34_35(
    var localPath: String,
    var fileName: String,
    var fileSize: Long,
    var backendId: String = "",
)
