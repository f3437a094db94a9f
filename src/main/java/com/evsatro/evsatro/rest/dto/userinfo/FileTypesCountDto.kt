package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Number of files per file type; the JSON names are the type keys of FileTypeAdapter's rows.
 */
@Keep
data class FileTypesCountDto(
    @SerializedName("all") val all: Int,
    @SerializedName("application") val application: Int,
    @SerializedName("archive") val archive: Int,
    @SerializedName("audio") val audio: Int,
    @SerializedName("binary") val binary: Int,
    @SerializedName("code") val code: Int,
    @SerializedName("database") val database: Int,
    @SerializedName("document") val document: Int,
    @SerializedName("document_office") val documentOffice: Int,
    @SerializedName("document_text") val documentText: Int,
    @SerializedName("ebook") val ebook: Int,
    @SerializedName("ebook_adobe") val ebookAdobe: Int,
    @SerializedName("emaildata") val emaildata: Int,
    @SerializedName("font") val font: Int,
    @SerializedName("image") val image: Int,
    @SerializedName("internet") val internet: Int,
    @SerializedName("presentation") val presentation: Int,
    @SerializedName("presentation_office") val presentationOffice: Int,
    @SerializedName("settings") val settings: Int,
    @SerializedName("spreadsheet") val spreadsheet: Int,
    @SerializedName("spreadsheet_office") val spreadsheetOffice: Int,
    @SerializedName("system") val system: Int,
    @SerializedName("vector") val vector: Int,
    @SerializedName("video") val video: Int,
)
