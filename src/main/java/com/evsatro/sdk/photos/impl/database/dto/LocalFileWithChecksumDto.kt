/*
 * Pairs a local file, read from file_-prefixed columns, with the query's sha1 column as its
 * checksum.
 */
package com.evsatro.sdk.photos.impl.database.dto

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity

data class LocalFileWithChecksumDto(
        @Embedded(prefix = "file_")
        val file: LocalFileEntity,
        @ColumnInfo(name = "sha1")
        val checksum: String
)
