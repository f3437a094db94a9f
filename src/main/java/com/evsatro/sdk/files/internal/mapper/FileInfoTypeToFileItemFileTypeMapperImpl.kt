/*
 * Converts an internal FileInfoEmb.Type into the public FileItem.FileType by pairing each constant
 * with the one of the same name, one-to-one. The input is non-null and every branch returns a
 * constant, so the result is never null and nothing is logged.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb

import javax.inject.Inject

class FileInfoTypeToFileItemFileTypeMapperImpl @Inject constructor(
    private val logger: LoggerWrapper
) : FileInfoTypeToFileItemFileTypeMapper {

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    override fun map(source: FileInfoEmb.Type): FileItem.FileType {
        // This when is used as a value and has no else branch, so Kotlin requires a case for every
        // FileInfoEmb.Type constant. If a constant is added there, compilation fails here until
        // that constant gets a case.
        val result = when (source) {
            FileInfoEmb.Type.APPLICATION -> FileItem.FileType.APPLICATION
            FileInfoEmb.Type.ARCHIVE -> FileItem.FileType.ARCHIVE
            FileInfoEmb.Type.AUDIO -> FileItem.FileType.AUDIO
            FileInfoEmb.Type.BINARY -> FileItem.FileType.BINARY
            FileInfoEmb.Type.CODE -> FileItem.FileType.CODE
            FileInfoEmb.Type.DATABASE -> FileItem.FileType.DATABASE
            FileInfoEmb.Type.DOCUMENT -> FileItem.FileType.DOCUMENT
            FileInfoEmb.Type.DOCUMENT_OFFICE -> FileItem.FileType.DOCUMENT_OFFICE
            FileInfoEmb.Type.DOCUMENT_TEXT -> FileItem.FileType.DOCUMENT_TEXT
            FileInfoEmb.Type.EBOOK -> FileItem.FileType.EBOOK
            FileInfoEmb.Type.EBOOK_ADOBE -> FileItem.FileType.EBOOK_ADOBE
            // Both enums spell this constant EMAIL_DATA, with the underscore.
            FileInfoEmb.Type.EMAIL_DATA -> FileItem.FileType.EMAIL_DATA
            FileInfoEmb.Type.FONT -> FileItem.FileType.FONT
            FileInfoEmb.Type.IMAGE -> FileItem.FileType.IMAGE
            FileInfoEmb.Type.INTERNET -> FileItem.FileType.INTERNET
            FileInfoEmb.Type.PRESENTATION -> FileItem.FileType.PRESENTATION
            FileInfoEmb.Type.PRESENTATION_OFFICE -> FileItem.FileType.PRESENTATION_OFFICE
            // Both enums use the singular name SETTING.
            FileInfoEmb.Type.SETTING -> FileItem.FileType.SETTING
            FileInfoEmb.Type.SPREADSHEET -> FileItem.FileType.SPREADSHEET
            FileInfoEmb.Type.SPREADSHEET_OFFICE -> FileItem.FileType.SPREADSHEET_OFFICE
            FileInfoEmb.Type.SYSTEM -> FileItem.FileType.SYSTEM
            FileInfoEmb.Type.VECTOR -> FileItem.FileType.VECTOR
            FileInfoEmb.Type.VIDEO -> FileItem.FileType.VIDEO
        }
        return result
    }

    companion object {
        private const val TAG = "FileInfoTypeMapper"
    }
}
