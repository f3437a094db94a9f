package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Bytes per file type; the JSON names are the type keys of FileTypeAdapter's rows.
 */
@Keep
data class FileTypesSizeDto(
    @SerializedName("all") val all: Long,
    @SerializedName("application") val application: Long,
    @SerializedName("archive") val archive: Long,
    @SerializedName("audio") val audio: Long,
    @SerializedName("binary") val binary: Long,
    @SerializedName("code") val code: Long,
    @SerializedName("database") val database: Long,
    @SerializedName("document") val document: Long,
    @SerializedName("document_office") val documentOffice: Long,
    @SerializedName("document_text") val documentText: Long,
    @SerializedName("ebook") val ebook: Long,
    @SerializedName("ebook_adobe") val ebookAdobe: Long,
    @SerializedName("emaildata") val emaildata: Long,
    @SerializedName("font") val font: Long,
    @SerializedName("image") val image: Long,
    @SerializedName("internet") val internet: Long,
    @SerializedName("presentation") val presentation: Long,
    @SerializedName("presentation_office") val presentationOffice: Long,
    @SerializedName("settings") val settings: Long,
    @SerializedName("spreadsheet") val spreadsheet: Long,
    @SerializedName("spreadsheet_office") val spreadsheetOffice: Long,
    @SerializedName("system") val system: Long,
    @SerializedName("vector") val vector: Long,
    @SerializedName("video") val video: Long,
)
