/*
 * Turns a lowercase file-type string into a FileInfoEmb.Type by exact match against a fixed table,
 * and returns null for any string not listed. Matching is case-sensitive and ignores nothing, so
 * "Image" or "image " gives null. A few strings differ from their constant names: "settings" gives
 * SETTING and "emaildata" gives EMAIL_DATA.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb

import javax.inject.Inject

class BackendFileTypeToNodeFileTypeMapperImpl @Inject constructor(
    private val logger: LoggerWrapper
) : BackendFileTypeToNodeFileTypeMapper {

    companion object {
        private const val TAG = "BackFileTypeMapper"
    }

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    override fun map(source: String): FileInfoEmb.Type? {
        // An unrecognised string falls through to the else branch instead of throwing, which is
        // why the return type is nullable; for example, "video" gives VIDEO and "movie" gives
        // null.
        val result = when (source) {
            "application" -> FileInfoEmb.Type.APPLICATION
            "archive" -> FileInfoEmb.Type.ARCHIVE
            "audio" -> FileInfoEmb.Type.AUDIO
            "binary" -> FileInfoEmb.Type.BINARY
            "code" -> FileInfoEmb.Type.CODE
            "database" -> FileInfoEmb.Type.DATABASE
            "document" -> FileInfoEmb.Type.DOCUMENT
            "document_office" -> FileInfoEmb.Type.DOCUMENT_OFFICE
            "document_text" -> FileInfoEmb.Type.DOCUMENT_TEXT
            "ebook" -> FileInfoEmb.Type.EBOOK
            "ebook_adobe" -> FileInfoEmb.Type.EBOOK_ADOBE
            "emaildata" -> FileInfoEmb.Type.EMAIL_DATA
            "font" -> FileInfoEmb.Type.FONT
            "image" -> FileInfoEmb.Type.IMAGE
            "internet" -> FileInfoEmb.Type.INTERNET
            "presentation" -> FileInfoEmb.Type.PRESENTATION
            "presentation_office" -> FileInfoEmb.Type.PRESENTATION_OFFICE
            "settings" -> FileInfoEmb.Type.SETTING
            "spreadsheet" -> FileInfoEmb.Type.SPREADSHEET
            "spreadsheet_office" -> FileInfoEmb.Type.SPREADSHEET_OFFICE
            "system" -> FileInfoEmb.Type.SYSTEM
            "vector" -> FileInfoEmb.Type.VECTOR
            "video" -> FileInfoEmb.Type.VIDEO
            else -> null
        }
        // A null result means the string was not recognised, and each caller decides how to handle
        // it.
        return result
    }
}
