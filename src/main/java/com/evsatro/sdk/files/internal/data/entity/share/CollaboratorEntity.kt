/*
 * Room table of collaborators, indexed on nodeId so lookups for one node are faster.
 */
package com.evsatro.sdk.files.internal.data.entity.share

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "r_collaborators",
    indices = [Index(value = ["nodeId"], unique = false)],
)
/**
 * Every column has a default value, so the class also gets a no-argument constructor that Room can
 * use.
 */
data class CollaboratorEntity(
    @PrimaryKey
    var id: String = "",
    var nodeId: String = "",
    var createdAt: String = "",
    var updatedAt: String = "",
    var phoneOrEmail: String = "",
    var permission: String = "",
    var firstOpenedAt: String? = null,
    var selfLink: String? = null,
    var isExist: Boolean = true
)
