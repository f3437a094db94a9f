/*
 * Walks the configured sources and reports each regular file as a TrashFileItem tagged with this
 * repository's cleaner type, then deletes chosen items by path. fetch wraps a depth-first walk of
 * every source in a flow and passes it to the inherited fetch overload, and delete passes a
 * per-item File.delete to the inherited delete overload.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.generic.repository

import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashFileItem
import com.evsatro.sdk.cleaner.impl.data.DeleteResultDto
import com.evsatro.sdk.cleaner.impl.cleaners.generic.GenericRepository
import com.evsatro.sdk.cleaner.impl.utils.deleteEmptyDirectoriesRecursively
import com.evsatro.sdk.core.logger.LoggerWrapper
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.yield

internal class GenericOldRepository(
    private val cleanerType: CleanerType,
    private val sources: List<File>,
    private val deleteEmptyDirectories: Boolean,
    filter: (TrashFileItem) -> Boolean,
    logger: LoggerWrapper,
    tag: String,
) : GenericBaseRepository(filter, logger, tag), GenericRepository {
    /**
     * Only each source's children are pruned, so the source directories themselves stay; a source
     * that cannot be listed returns null and is skipped.
     */
    private suspend fun deleteEmptyDirectoriesRecursively() {
        for (source in sources) {
            source.listFiles()?.forEach {
                deleteEmptyDirectoriesRecursively(it)
            }
        }
    }

    private suspend fun File.getAllFilesRecursively(block: suspend (TrashFileItem) -> Unit) {
        // Yielding between entries lets cancelling the collector stop a long walk.
        yield()
        if (!exists()) return
        if (!isDirectory) {
            val trashFileItem = TrashFileItem(
                name = name,
                size = length(),
                cleanerType = cleanerType,
                path = absolutePath,
            )
            block(trashFileItem)
        } else {
            // Recurse into each entry of the directory
            listFiles()?.forEach {
                it.getAllFilesRecursively(block)
            }
        }
    }

    override suspend fun fetch(): Flow<TrashFileItem> {
        return fetch(flow {
            sources.forEach { it.getAllFilesRecursively { value -> emit(value) } }
        })
    }

    /**
     * The onCompletion block runs once the delete flow ends, even on error or cancellation, so
     * pruning empty directories happens only after the per-file deletions.
     */
    override suspend fun delete(list: List<TrashFileItem>): Flow<DeleteResultDto> =
        delete(list) { trashFileItem -> File(trashFileItem.path).delete() }.onCompletion {
            if (deleteEmptyDirectories) deleteEmptyDirectoriesRecursively()
        }
}
