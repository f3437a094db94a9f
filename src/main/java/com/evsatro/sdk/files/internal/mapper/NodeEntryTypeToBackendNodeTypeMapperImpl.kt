/*
 * Turns a LocalNodeEntity.EntryType back into its lowercase string, so DIR gives "dir" and FILE
 * gives "file".
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity

import javax.inject.Inject

class NodeEntryTypeToBackendNodeTypeMapperImpl @Inject constructor(
    private val logger: LoggerWrapper
) : NodeEntryTypeToBackendNodeTypeMapper {

    companion object {
        private const val TAG = "EntryTypeMapper"
    }

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    override fun map(source: LocalNodeEntity.EntryType): String {
        // This when is used as a value and has no else branch, so Kotlin requires a case for every
        // EntryType constant.
        val result = when (source) {
            LocalNodeEntity.EntryType.DIR -> "dir"
            LocalNodeEntity.EntryType.FILE -> "file"
        }
        return result
    }
}
