/*
 * Scans the device MediaStore for the folders (buckets) that hold media of each media type, merges
 * them by bucket id and writes them to the buckets database, running as the source of an RxJava
 * Completable. subscribe stores the emitter, then calls scanBuckets for every MediaTypeContainer
 * value; scanBuckets picks one of three query strategies based on the device API level and the
 * target SDK. Each strategy turns cursor rows into BucketItems through createBucketFromCursor. The
 * emitter is state shared by all methods: each scan registers a CancellationSignal on it and
 * checks isDisposed between rows, so disposal stops the work early. Buckets under the public DCIM
 * directory, or with "/DCIM/" in their path, start enabled.
 */
package com.evsatro.sdk.photos.features.buckets.utils

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.buckets.data.BucketItem
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaTypeContainer

import java.io.File

class BucketScanOnSubs(
    private val context: Context,
    private val databaseRepository: BucketsDatabaseRepository,
    private val logger: LoggerWrapper,
) : CompletableOnSubscribe {

    companion object {
        private const val TAG = "BackendScan"
        private const val CAMERA_PATH_SUFFIX = "/DCIM/"
        private const val QUERY_PAGE_SIZE = 100
        private const val ROOT_FOLDER_NAME = "/"

        /**
         * Resolved once, when the companion object is initialised, through the deprecated
         * Environment call; createBucketFromCursor compares trimmed paths against it with
         * startsWith.
         */
        private val STANDARD_CAMERA_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    }

    /**
     * Set at the start of subscribe; every scan method reads it, so calling one before subscribe
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var emitter: CompletableEmitter

    private fun countMatches(input: String, targetStr: String): Int {
        // Splitting yields one more piece than there are separators, but trailing empty pieces are
        // dropped first, so an occurrence at the very end is not counted:
        // "/storage/emulated/0/a.jpg" gives 1, while "/storage/emulated/0" gives
        // ["/storage/emulated"], so 0.
        return input.split(targetStr).dropLastWhile { it.isEmpty() }.size - 1
    }

    private fun createBucketFromCursor(
        cursor: Cursor,
        idColumn: Int,
        nameColumn: Int,
        dataColumn: Int,
    ): BucketItem {
        val id = cursor.getString(idColumn)
        // A null display name is treated as the root folder.
        var name = cursor.getString(nameColumn) ?: ROOT_FOLDER_NAME
        val path = cursor.getString(dataColumn)
        val trimmedPath = path.removeSuffix(File.separator)

        logger.logV(TAG, "Bucket found. id: '$id', name: '$name', path: '$path'")

        // Fix name in case the path is "/0"
        name = if (name == "0" && countMatches(path, "/0") == 1) {
            ROOT_FOLDER_NAME
        } else {
            name
        }

        // Either test is enough: "/storage/emulated/0/DCIM/Camera" matches the standard path, and
        // any other volume with "/DCIM/" in its path matches the suffix. The result becomes the
        // bucket's initial isEnabled flag.
        val isCamera = trimmedPath.startsWith(STANDARD_CAMERA_PATH) || trimmedPath.contains(CAMERA_PATH_SUFFIX)
        return BucketItem(
            id = id,
            path = trimmedPath,
            name = name,
            isEnabled = isCamera
        )
    }

    private fun extractAndStoreBuckets(
        cursor: Cursor,
        bucketsMap: MutableMap<String, BucketItem>,
    ) {
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
        val nameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

        // The cursor here holds file rows, not one row per bucket, so many rows can share an id.
        // Only the first row seen for an id is kept; bucketsMap is shared across pages, so later
        // pages skip ids stored earlier.
        while (cursor.moveToNext()) {
            try {
                val id = cursor.getString(idColumn)
                if (id in bucketsMap) {
                    continue
                }
                val bucket =
                    createBucketFromCursor(cursor, idColumn, nameColumn, dataColumn)
                bucketsMap[id] = bucket
                logger.logV(TAG, "Bucket entity collected: $bucket")
                if (emitter.isDisposed) {
                    break
                }
            } catch (t: Throwable) {
                // A failing row is logged and skipped rather than aborting the whole page.
                logger.logE(TAG, "Error processing bucket", t)
            }
        }
    }

    private fun scanBuckets(container: MediaTypeContainer): List<BucketItem> {
        val targetSdkVersion = context.applicationInfo.targetSdkVersion
        logger.logV(TAG, "Device API level ${Build.VERSION.SDK_INT}; targetSdkVersion: ${targetSdkVersion}")

        // Old android version
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || targetSdkVersion < Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || targetSdkVersion < Build.VERSION_CODES.Q) {
                // Read database in the old way
                logger.logV(TAG, "Use Android old approach")
                return scanBucketsOld(container)
            } else {
                logger.logV(TAG, "Use Android 10 approach")
                return scanBuckets29(container)
            }
        }

        logger.logV(TAG, "Use Android 11+ approach")
        return scanBuckets30(container)
    }

    private fun scanBuckets29(container: MediaTypeContainer): List<BucketItem> {
        logger.logI(TAG, "Scanning buckets for mediaType: $container")
        val cancelScan = CancellationSignal()
        // Disposal cancels any query still running. Each scan registers its own signal, replacing
        // the one from the previous media type.
        emitter.setCancellable { cancelScan.cancel() }
        val projection = arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA
        )
        val itemsMap = mutableMapOf<String, BucketItem>()
        var offset = 0

        while (true) {
            // Use LIMIT and OFFSET for pagination
            val limitOffset = " LIMIT $QUERY_PAGE_SIZE OFFSET $offset"
            val cursor = context.contentResolver.query(
                container.mediaUri,
                projection,
                null,
                null,
                "${MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME}$limitOffset",
                cancelScan
            )

            // A null cursor, an empty page or disposal all end the loop. For example, 250 matching
            // rows are read as pages of 100, 100 and 50; the query at offset 250 returns no rows
            // and stops the scan.
            val hasMoreData = cursor?.use { c ->
                if (c.count <= 0) {
                    logger.logV(TAG, "No more items found of type $container")
                    return@use false
                }
                if (emitter.isDisposed) {
                    logger.logI(TAG, "Fetching items cancelled")
                    return@use false
                }

                // Process buckets from this batch
                extractAndStoreBuckets(c, itemsMap)

                // Increment offset for the next batch
                offset += c.count
                true
            } ?: false

            if (!hasMoreData) {
                break
            }
            if (emitter.isDisposed) {
                logger.logI(TAG, "Fetching items cancelled")
                break
            }
        }
        // The map holds one bucket per id, from the first row met for that id.
        return itemsMap.values.toList()
    }

    private fun scanBuckets30(container: MediaTypeContainer): List<BucketItem> {
        logger.logI(TAG, "Scanning buckets for mediaType: $container")
        val cancelScan = CancellationSignal()
        emitter.setCancellable { cancelScan.cancel() }
        val items = mutableListOf<BucketItem>()
        val mediaUri = container.mediaUri
        val projection = arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA
        )
        // Grouping by bucket id makes the provider return one row per bucket, sorted by display
        // name, so no deduplication is needed within this list.
        val queryArgs = Bundle().apply {
            putString(
                ContentResolver.QUERY_ARG_SQL_GROUP_BY,
                MediaStore.Files.FileColumns.BUCKET_ID
            )
            putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
            )
        }

        context.contentResolver.query(
            mediaUri, projection, queryArgs, cancelScan
        )?.use { cursor ->
            logger.logV(TAG, "Cursor has ${cursor.count} entries")
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
            val nameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

            while (cursor.moveToNext()) {
                // Unlike extractAndStoreBuckets, rows are not wrapped in try/catch. An exception
                // here ends the whole scan and reaches the catch in subscribe.
                val bucket = createBucketFromCursor(cursor, idColumn, nameColumn, dataColumn)
                items.add(bucket)
                logger.logV(TAG, "Bucket entity collected: $bucket")
                if (emitter.isDisposed) {
                    logger.logI(TAG, "Collecting buckets cancelled")
                    break
                }
            }
        }
        return items
    }

    private fun scanBucketsOld(container: MediaTypeContainer): List<BucketItem> {
        logger.logI(TAG, "Scanning buckets for mediaType: $container")
        val cancelScan = CancellationSignal()
        emitter.setCancellable { cancelScan.cancel() }
        val projection = arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA
        )
        val items = mutableListOf<BucketItem>()
        // The selection closes the WHERE clause early to group rows by the first two columns
        context.contentResolver.query(
            container.mediaUri,
            projection,
            "1) GROUP BY 1,(2",
            null,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            cancelScan
        )?.use { cursor ->
            logger.logV(TAG, "Cursor has ${cursor.count} entries")
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
            val nameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

            while (cursor.moveToNext()) {
                val bucket = createBucketFromCursor(cursor, idColumn, nameColumn, dataColumn)
                items.add(bucket)
                logger.logV(TAG, "Bucket entity collected: $bucket")
                if (emitter.isDisposed) {
                    logger.logI(TAG, "Collecting buckets cancelled")
                    break
                }
            }
        }
        // May be partial if the emitter was disposed during the loop; subscribe then returns
        // before storing anything.
        return items
    }

    override fun subscribe(emitter: CompletableEmitter) {
        logger.logI(
            TAG,
            "Start reading buckets\n   " +
                    "Standard path to camera folder: '${STANDARD_CAMERA_PATH}'\n   " +
                    "Camera path suffix: '${CAMERA_PATH_SUFFIX}'"
        )
        // Must be assigned before any scan runs, since the scan methods register cancellation on
        // it and poll it.
        this.emitter = emitter
        // Results from all media types are merged here, and items with the same bucket id are stored once.
        val bucketItems = mutableSetOf<BucketItem>()
        try {
            val time1 = System.currentTimeMillis()
            for (mediaType in MediaTypeContainer.values()) {
                // The first media type to report a bucket id wins; later items with the same id
                // are filtered out by a linear search over the collected set.
                scanBuckets(mediaType).filterTo(bucketItems) { item -> bucketItems.none { it.id == item.id } }
                if (emitter.isDisposed) {
                    logger.logI(TAG, "Fetching cancelled")
                    // Disposal returns without updating the database or completing; the finally
                    // block still logs.
                    return
                }
            }
            logger.logV(TAG, "Found buckets: $bucketItems")
            // The database is updated only after every media type has been scanned successfully,
            // with the merged list in insertion order.
            databaseRepository.updateBuckets(bucketItems.toList())
            val time2 = System.currentTimeMillis()
            // Elapsed wall-clock time in milliseconds.
            logger.logV(TAG, "Buckets scan took: ${time2 - time1}")
            emitter.onComplete()
        } catch (t: Throwable) {
            // tryOnError does not throw if the downstream is already disposed, so failures after
            // cancellation are dropped instead of crashing.
            emitter.tryOnError(t)
        } finally {
            logger.logI(TAG, "Finished reading buckets")
        }
    }
}
