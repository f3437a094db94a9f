/*
 * Room table of reserved identifier strings; the primary key prevents duplicate rows.
 */
package com.evsatro.sdk.files.internal.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "r_reserved_ids",
)
data class ReservedIdEntity(
    @PrimaryKey
    var reservedId: String,
)
