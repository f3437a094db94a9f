/*
 * Lists MediaStore rows from each source content URI as TrashFileItem values and deletes chosen
 * items from both the file system and MediaStore. Both fetch and delete wrap flows in the
 * inherited fetch and delete helpers, which receive the filter, logger and tag. When
 * deleteEmptyDirectories is set, deletion ends by querying the sources again and pruning
 * directories under the entries that remain.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.generic.repository

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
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

internal class GenericNewRepository(
    private val context: Context,
    private val cleanerType: CleanerType,
    private val sources: List<Uri>,
    private val deleteEmptyDirectories: Boolean,
    filter: (TrashFileItem) -> Boolean,
    logger: LoggerWrapper,
    tag: String,
) : GenericBaseRepository(filter, logger, tag), GenericRepository {

    override suspend fun delete(list: List<TrashFileItem>): Flow<DeleteResultDto> =
        delete(list) {
            // The emitted result is only the File.delete outcome; the MediaStore row is removed
            // either way, and a null uri throws here.
            val deleted = File(it.path).delete()
            context.contentResolver.delete(it.uri!!, null, null)
            deleted
        }.onCompletion {
            // onCompletion runs after the flow ends, whether it finishes normally, fails or is
            // cancelled.
            if (deleteEmptyDirectories) deleteEmptyDirectoriesRecursively()
        }

    /**
     * Passes the path of each entry still listed in the sources to the directory utility, one
     * source at a time in list order.
     */
    internal suspend fun deleteEmptyDirectoriesRecursively() {
        sources.forEach { source ->
            requestFiles(source).collect { item ->
                deleteEmptyDirectoriesRecursively(File(item.path))
            }
        }
    }

    /**
     * Sources are queried one after another, so items of the first source come out before any of
     * the second.
     */
    override suspend fun fetch(): Flow<TrashFileItem> = fetch(flow {
        sources.forEach { source ->
            requestFiles(source).collect { item ->
                emit(item)
            }
        }
    })

    /**
     * The flow is cold, so each collection runs a fresh query.
     */
    private suspend fun requestFiles(source: Uri): Flow<TrashFileItem> = flow {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
        )

        context.contentResolver.query(
            source, projection, null, null, null
        )?.use { cursor ->
            yield()
            // A null cursor or zero rows emits nothing.
            if (cursor.count > 0) {
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val displayNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    yield()
                    val displayName = cursor.getString(displayNameColumn)
                    val size = cursor.getLong(sizeColumn)
                    val path = cursor.getString(dataColumn)
                    val id = cursor.getLong(idColumn)
                    // For example, a source ending in /files and a row id of 42 give an item URI
                    // ending in /files/42.
                    val itemUri = ContentUris.withAppendedId(source, id)
                    val newTrashFileItem =
                        TrashFileItem(displayName, size, cleanerType, path, itemUri)
                    emit(newTrashFileItem)
                }
            }
        }
    }
}
