/*
 * Turns MediaStore rows into MediaStoreItem lists for the local media scan. readMedia walks a
 * collection by offset, queryPage builds one sorted LIMIT/OFFSET query per page, and readItems
 * maps the cursor rows into items. The offset advances by the rows the cursor returned, not by the
 * items kept, so rows dropped for lacking a path do not shift the next page. Paging stops on an
 * empty or short page, and all cursor work runs on Dispatchers.IO.
 */
package com.evsatro.sdk.photos.impl.media.local.mediastore

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Reads the device's MediaStore collections page by page.
 */
internal class MediaStoreRepository @Inject constructor(
    private val context: Context,
) {

    /**
     * Emits the rows of [container] in pages of configuration.chunkSize, oldest id first. Images
     * smaller than the configured minimum (in either orientation) are left out; rows whose size
     * MediaStore does not know yet (0) are kept.
     */
    fun readMedia(
        container: MediaTypeContainer,
        configuration: LocalMediaScanner.Configuration,
    ): Flow<List<MediaStoreItem>> = flow {
        // Counts cursor rows consumed so far, including rows that readItems skips.
        var offset = 0
        while (true) {
            // A null cursor counts as zero rows and ends the flow, and use closes each cursor once
            // it has been read. Example with chunkSize 500 and 1200 rows: pages of 500 at offset
            // 0, 500 at offset 500 and 200 at offset 1000, and the short last page stops the loop
            // without a fourth query. With exactly 1000 rows, a third query returns 0 rows and
            // ends the loop.
            val (rows, page) = queryPage(container, configuration, offset)
                ?.use { it.count to readItems(it, container) } ?: (0 to emptyList<MediaStoreItem>())
            if (rows == 0) break
            // A page whose rows all lacked a path emits nothing, but paging goes on.
            if (page.isNotEmpty()) emit(page)
            // A page shorter than the limit can only be the last one.
            if (rows < configuration.chunkSize) break
            offset += rows
        }
    }.flowOn(Dispatchers.IO)

    private fun queryPage(
        container: MediaTypeContainer,
        configuration: LocalMediaScanner.Configuration,
        offset: Int,
    ): Cursor? {
        // Rows with a zero width or height pass unchecked, and the two bracketed pairs accept
        // either orientation. Example with a minimum of 1000x500: a 600x1200 image passes the
        // second pair (600 >= 500, 1200 >= 1000), while an 800x800 image fails both.
        val (selection, selectionArgs) = if (container == MediaTypeContainer.PHOTO) {
            val width = MediaStore.MediaColumns.WIDTH
            val height = MediaStore.MediaColumns.HEIGHT
            "$width = 0 OR $height = 0 OR ($width >= ? AND $height >= ?) OR ($width >= ? AND $height >= ?)" to
                    arrayOf(
                        configuration.minImageWidth.toString(), configuration.minImageHeight.toString(),
                        configuration.minImageHeight.toString(), configuration.minImageWidth.toString(),
                    )
        } else {
            // Videos get no selection, so every row is read.
            null to null
        }
        // Paging by offset needs the same fixed order in every query, and ascending _ID gives it.
        val sortOrder = "${MediaStore.MediaColumns._ID} ASC"
        // From Android 11 (R), the selection, limit and offset are passed as query arguments in a
        // Bundle; on older versions, the limit and offset are appended to the sort-order text
        // instead.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
                putInt(ContentResolver.QUERY_ARG_LIMIT, configuration.chunkSize)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            context.contentResolver.query(container.mediaUri, PROJECTION, queryArgs, null)
        } else {
            context.contentResolver.query(
                container.mediaUri, PROJECTION, selection, selectionArgs,
                "$sortOrder LIMIT ${configuration.chunkSize} OFFSET $offset"
            )
        }
        // May be null; readMedia then treats the page as empty.
        return cursor
    }

    private fun readItems(cursor: Cursor, container: MediaTypeContainer): List<MediaStoreItem> {
        // Each getColumnIndexOrThrow throws IllegalArgumentException if its column is absent;
        // PROJECTION requests all ten of them.
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
        val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
        val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
        val takenColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
        val addedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
        val modifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
        // Sized for every row, though rows without a path make the list shorter.
        val items = ArrayList<MediaStoreItem>(cursor.count)
        while (cursor.moveToNext()) {
            // A row without a file path cannot be read or uploaded, so it is not reported.
            val path = cursor.getString(dataColumn) ?: continue
            items.add(
                MediaStoreItem(
                    id = cursor.getLong(idColumn),
                    idBucket = cursor.getString(bucketColumn) ?: "",
                    filePath = path,
                    mediaType = container.mediaType,
                    mimeType = cursor.getString(mimeColumn) ?: "",
                    width = cursor.getInt(widthColumn),
                    height = cursor.getInt(heightColumn),
                    fileSize = cursor.getLong(sizeColumn),
                    takenAt = cursor.getLong(takenColumn),
                    // DATE_ADDED and DATE_MODIFIED are in seconds
                    addedAt = cursor.getLong(addedColumn) * 1000,
                    modifiedAt = cursor.getLong(modifiedColumn) * 1000,
                )
            )
        }
        return items
    }

    companion object {
        /**
         * The columns readItems reads, in one projection shared by both query forms.
         */
        private val PROJECTION = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
        )
    }
}
