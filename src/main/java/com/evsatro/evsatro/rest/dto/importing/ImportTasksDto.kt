/*
 * Holds the import_tasks array inside the _embedded block of an import-task list reply.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImportTasksDto(
    @SerializedName("import_tasks") val importTasks: List<ImportTaskDto>,
)
