/*
 * Room result type that loads a task together with its download meta row.
 */
package com.evsatro.sdk.documentwallet.impl.database.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityDownloadTaskMeta
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask

internal data class TaskDownloadKit(
    @Embedded val task: EntityTask,
    @Relation(
        parentColumn = "id",
        entityColumn = "idTask"
    ) val downloadMeta: EntityDownloadTaskMeta?
)
