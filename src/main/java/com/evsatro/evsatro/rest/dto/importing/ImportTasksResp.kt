/*
 * Top-level import-task list reply, whose tasks are read at embedded.importTasks.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImportTasksResp(
    @SerializedName("_embedded") val embedded: ImportTasksDto,
)
