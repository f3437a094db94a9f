/*
 * Lists the variants of a document: the full file and three preview sizes.
 */
package com.evsatro.sdk.documentwallet.document.data

enum class DocumentSize {
    FULL,
    BIG_PREVIEW,
    MIDDLE_PREVIEW,
    SMALL_PREVIEW;

    companion object {
        /**
         * Matching is exact and case-sensitive. "full" gives null, where valueOf would throw.
         */
        fun fromString(value: String): DocumentSize? {
            return when (value) {
                "SMALL_PREVIEW" -> SMALL_PREVIEW
                "MIDDLE_PREVIEW" -> MIDDLE_PREVIEW
                "BIG_PREVIEW" -> BIG_PREVIEW
                "FULL" -> FULL
                else -> null
            }
        }
    }
}
