/*
 * Reads metadata for a MediaStore entry. The entry URI is built from the container URI and the
 * item id. If MotionMetaReader reports an embedded video, the photo and video ranges are
 * checksummed separately; otherwise the whole file is. Location comes from EXIF, and any failure
 * except cancellation yields null.
 */
package com.evsatro.sdk.photos.impl.media.local.file

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreItem
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaTypeContainer
import com.evsatro.sdk.photos.impl.media.local.meta.MotionMetaReader
import com.evsatro.sdk.photos.impl.utils.PermissionUtilKt.setRequireOriginal
import com.evsatro.sdk.photos.media.NullStreamException
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CancellationException
import javax.inject.Inject

@PhotosScope
internal class FileMetaReader @Inject constructor(
    private val context: Context,
    private val checksumCalculator: ChecksumCalculator,
) {
    private val motionMetaReader = MotionMetaReader(context)

    private suspend fun read(
        item: MediaStoreItem,
        uri: Uri
    ): FileMetaItem {
        val fileUri = setRequireOriginal(ContentUris.withAppendedId(uri, item.id), context)
        val videoSize = motionMetaReader.read(fileUri)
        // A null or non-positive size means there is no embedded video.
        return if (videoSize == null || videoSize <= 0) {
            FileMetaItem.MediaMetaItem(
                readGeo(fileUri),
                checksumCalculator.calculate(fileUri)
            )
        } else {
            // Motion photo: the video part follows the photo part in the same file
            val photoSize = item.fileSize - videoSize
            // For example, a fileSize of 5,000,000 and a videoSize of 1,200,000 give a photoSize
            // of 3,800,000, so the video range runs from byte 3,800,000 to the end.
            val videoChecksum = checksumCalculator.calculate(fileUri, photoSize, videoSize)
            val photoChecksum = checksumCalculator.calculate(fileUri, 0, photoSize)
            FileMetaItem.MotionMetaItem(
                readGeo(fileUri),
                "",
                FileMetaItem.NestedItem(0, photoSize, photoChecksum),
                FileMetaItem.NestedItem(photoSize, videoSize, videoChecksum),
            )
        }
    }

    private fun readGeo(uri: Uri): FileMetaItem.GeoMeta? {
        // A missing stream throws, which the public read turns into null.
        val inputStream = context.contentResolver.openInputStream(uri) ?: throw NullStreamException()
        return inputStream.use {
            // latLong returns latitude first, so the indices are swapped to match GeoMeta's order;
            // if there is no EXIF position, the result is null.
            ExifInterface(inputStream).latLong?.let { latLong ->
                FileMetaItem.GeoMeta(latLong[1], latLong[0])
            }
        }
    }

    suspend fun read(item: MediaStoreItem, container: MediaTypeContainer): FileMetaItem? {
        return try {
            read(item, container.mediaUri)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being reported as unreadable metadata.
            throw e
        } catch (t: Throwable) {
            null
        }
    }
}
