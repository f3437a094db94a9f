/*
 * Room table of tasks, each with a string type and state and an optional dependent task id.
 */
package com.evsatro.sdk.documentwallet.impl.database.entities.tasks

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("Task")
internal data class EntityTask(
    @PrimaryKey
    val id: Long,
    val idTaskDependent: Long? = null,
    val type: String,
    val state: String
)
