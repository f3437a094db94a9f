/*
 * Lists the outcomes an upload can end in and parses them back from their names.
 */
package com.evsatro.sdk.core.network.services.upload

enum class UploadResult {
    NONE,
    SUCCESS,
    FAILED,
    INTERRUPTED,
    CRITICAL_ERROR;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "success" or any unknown text returns null.
         */
        fun fromString(value: String): UploadResult? = when (value) {
            "NONE" -> NONE
            "SUCCESS" -> SUCCESS
            "FAILED" -> FAILED
            "INTERRUPTED" -> INTERRUPTED
            "CRITICAL_ERROR" -> CRITICAL_ERROR
            else -> null
        }
    }
}
