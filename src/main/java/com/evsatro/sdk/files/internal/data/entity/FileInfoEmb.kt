/*
 * Content metadata for a file: current version id, byte size, MIME string, checksum, and a coarse
 * category.
 */
package com.evsatro.sdk.files.internal.data.entity

data class FileInfoEmb(
    val currentVersionId: String?,
    val size: Long,
    val mime: String,
    val type: Type?,
    val checksum: String,
) {
    /**
     * A broader grouping than the MIME string. The field that holds it is nullable, so a file may
     * have no category.
     */
    enum class Type {
        APPLICATION,
        ARCHIVE,
        AUDIO,
        BINARY,
        CODE,
        DATABASE,
        DOCUMENT,
        DOCUMENT_OFFICE,
        DOCUMENT_TEXT,
        EBOOK,
        EBOOK_ADOBE,
        EMAIL_DATA,
        FONT,
        IMAGE,
        INTERNET,
        PRESENTATION,
        PRESENTATION_OFFICE,
        SETTING,
        SPREADSHEET,
        SPREADSHEET_OFFICE,
        SYSTEM,
        VECTOR,
        VIDEO
    }
}
