/*
 * Describes a document category for display: its ids, name, created and updated strings, document
 * count and size, an optional cover item and a self link. @Parcelize generates the Parcelable
 * implementation. The preview kind is mapped from a backend id string through PreviewType.
 */
package com.evsatro.sdk.documentwallet.document.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentType(
    val id: String,
    val idPreview: String,
    val idPerson: String?,
    val name: String,
    val created: String,
    val updated: String,
    val documentsCount: Int,
    val documentsSize: Int,
    val previewType: PreviewType,
    val coverItem: DocumentItem?,
    val linkSelf: String,
) : Parcelable {
    enum class PreviewType(val previewId: String) {
        PASSPORT("passport"),
        DRIVERS_LICENSE("drivers_license"),
        BIRTH_CERTIFICATE("birth_certificate"),
        /**
         * Unlike most ids here, this one and INN are uppercase, and matching is exact, so "snils"
         * resolves to UNKNOWN.
         */
        SNILS("SNILS"),
        INTERNATIONAL_PASSPORT("international_passport"),
        INSURANCE_POLICY("insurance_policy"),
        RECEIPTS("receipts"),
        DOCUMENTS_COPIES("documents_copies"),
        ID_CARD("id_card"),
        DIPLOMA("diploma"),
        MARRIAGE_CERTIFICATE("marriage_certificate"),
        MILITARY_ID("military_id"),
        UNKNOWN("unknown"),
        INN("INN");

        companion object {
            // Falls back to UNKNOWN when no type matches the backend id
            fun getTypeByBackendId(previewId: String): PreviewType =
                values().firstOrNull { it.previewId == previewId } ?: UNKNOWN
        }
    }
}
