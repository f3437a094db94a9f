/*
 * Room row linking one face id to one photo id; each pair is unique.
 */
package com.evsatro.sdk.photos.impl.database.entities.references

import androidx.room.Entity

@Entity(
    tableName = "references_faces",
    primaryKeys = ["idFace", "idPhoto"],
)
data class EntityFaceToPhoto(
    val idPhoto: Long,
    val idFace: String,
    val isExists: Boolean,
)
