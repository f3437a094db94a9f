/*
 * Models a document upload or download job by id, kind and state, with lookups that turn exact
 * constant names into enum values.
 */
package com.evsatro.sdk.documentwallet.document.data

data class DocumentTask(
    val id: Long,
    val type: Type,
    val state: State
) {
    enum class Type {
        UPLOAD_DOCUMENT, DOWNLOAD_DOCUMENT;

        companion object {
            /**
             * Matching is case-sensitive, and unlike valueOf this returns null instead of
             * throwing, so "upload_document" gives null.
             */
            fun fromString(value: String): Type? {
                return when (value) {
                    "UPLOAD_DOCUMENT" -> UPLOAD_DOCUMENT
                    "DOWNLOAD_DOCUMENT" -> DOWNLOAD_DOCUMENT
                    else -> null
                }
            }
        }
    }

    enum class State {
        AVAILABLE, IN_PROGRESS, COMPLETED, FAILED;

        companion object {
            /**
             * Uses the same exact-name matching as Type.fromString and returns null for any other
             * text.
             */
            fun fromString(value: String): State? {
                return when (value) {
                    "IN_PROGRESS" -> IN_PROGRESS
                    "COMPLETED" -> COMPLETED
                    "AVAILABLE" -> AVAILABLE
                    "FAILED" -> FAILED
                    else -> null
                }
            }
        }
    }
}
