/*
 * Converts an entry-type string to LocalNodeEntity.EntryType, so "dir" gives DIR and "file" gives
 * FILE. Any other value, including a different casing, is logged as an error and treated as FILE,
 * so the result is never null.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity

import javax.inject.Inject

class BackendNodeTypeToNodeEntryTypeMapperImpl @Inject constructor(
    private val logger: LoggerWrapper
) : BackendNodeTypeToNodeEntryTypeMapper {

    companion object {
        private const val TAG = "BackNodeTypeMapper"
    }

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    override fun map(source: String): LocalNodeEntity.EntryType {
        val result = when (source) {
            "dir" -> LocalNodeEntity.EntryType.DIR
            "file" -> LocalNodeEntity.EntryType.FILE
            else -> {
                // An unknown value becomes FILE instead of failing, so a bad string still yields a
                // usable entry.
                val fallback = LocalNodeEntity.EntryType.FILE
                logger.logE(TAG, "Can't convert entry type $source to backend type. Use $fallback")
                fallback
            }
        }
        return result
    }
}
