/*
 * Gson model of a page of copy tasks, with the task list under _embedded and the links under
 * _links.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class CopyTasksDto(
    @SerializedName("_embedded")
    val embedded: Embedded = Embedded(),
    @SerializedName("_links")
    val links: Links,
) {
    data class Embedded(
        @SerializedName("tasks")
        val tasks: List<CopyTaskDto> = emptyList()
    )
}
