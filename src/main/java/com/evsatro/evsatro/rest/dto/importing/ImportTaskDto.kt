/*
 * One import task as the server reports it. It holds created and updated times kept as strings,
 * the account and the source and destination paths, its state and result, and counts of items
 * found and imported.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * sourcePath is the only nullable field, and progress is a separate server value that nothing here
 * derives from the two item counts.
 */
@Keep
data class ImportTaskDto(
    @SerializedName("created") val created: String,
    @SerializedName("updated") val updated: String,
    @SerializedName("account_id") val accountId: String,
    @SerializedName("source_path") val sourcePath: String?,
    @SerializedName("destination_path") val destinationPath: String,
    @SerializedName("state") val state: String,
    @SerializedName("result") val result: ImportResultDto,
    @SerializedName("items_count") val itemsCount: Int,
    @SerializedName("items_imported") val itemsImported: Int,
    @SerializedName("id") val importTaskId: String,
    @SerializedName("progress") val progress: Int,
)
