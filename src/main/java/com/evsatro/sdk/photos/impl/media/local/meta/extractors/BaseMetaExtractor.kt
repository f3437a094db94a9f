/*
 * Builds a MediaMetadata for any media file from the metadata-extractor Metadata tree: the MIME
 * type and media kind from the file-type directory, size and capture time from EXIF, position from
 * GPS and a motion-video length from XMP. Each field falls back to a default when its directory or
 * tag is missing, so only an unsupported MIME type makes extract throw. Format-specific subclasses
 * call extract and then overwrite the fields they can read more exactly.
 */
package com.evsatro.sdk.photos.impl.media.local.meta.extractors

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetadata
import com.evsatro.sdk.photos.impl.media.local.meta.MotionVideoLengthExtractor
import com.drew.metadata.Metadata
import com.drew.metadata.exif.ExifDirectoryBase
import com.drew.metadata.exif.ExifIFD0Directory
import com.drew.metadata.exif.ExifSubIFDDirectory
import com.drew.metadata.exif.GpsDirectory
import com.drew.metadata.file.FileTypeDirectory
import com.drew.metadata.xmp.XmpDirectory
import java.text.SimpleDateFormat
import java.util.Locale

open class BaseMetaExtractor {

    companion object {
        private const val DEFAULT_CONTENT_TYPE = "application/octet-stream"
    }

    private val motionVideoLengthExtractor = MotionVideoLengthExtractor()

    /**
     * Tries the general EXIF date-time, then the IFD0 and SubIFD original date-time; a missing
     * directory throws inside runCatching and moves on to the next source. With no string at all,
     * or one that fails to parse, the current time is returned. The colon-separated text has no
     * zone, so it is read in the JVM's default time zone.
     */
    private fun extractCreatedAtFromExif(metadata: Metadata): Long {
        val directory = metadata.getFirstDirectoryOfType(ExifDirectoryBase::class.java)
        val datetimeStr =
            kotlin.runCatching { directory.getString(ExifDirectoryBase.TAG_DATETIME) }.getOrNull()
                ?: kotlin.runCatching {
                    metadata.getFirstDirectoryOfType(ExifIFD0Directory::class.java)
                        .getString(ExifIFD0Directory.TAG_DATETIME_ORIGINAL)
                }.getOrNull() ?: kotlin.runCatching {
                    metadata.getFirstDirectoryOfType(ExifSubIFDDirectory::class.java)
                        .getString(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL)
                }.getOrNull() ?: return System.currentTimeMillis()
        return kotlin.runCatching {
            val sdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH)
            sdf.parse(datetimeStr)?.time ?: 0L
        }.getOrDefault(System.currentTimeMillis())
    }

    /**
     * Takes the first GPS directory whose location is present and not exactly zero; with none,
     * both coordinates are 0.0.
     */
    private fun extractLatitudeLongitude(metadata: Metadata): Pair<Double, Double> {
        val location = metadata.getDirectoriesOfType(GpsDirectory::class.java).firstNotNullOfOrNull {
            it.geoLocation?.takeUnless { geoLocation -> geoLocation.isZero }
        }

        return (location?.latitude ?: 0.0) to (location?.longitude ?: 0.0)
    }

    /**
     * A missing file-type directory throws inside runCatching, and a missing tag gives null; both
     * fall back to the octet-stream default.
     */
    private fun extractMimeType(metadata: Metadata): String {
        return kotlin.runCatching {
            val directory = metadata.getFirstDirectoryOfType(FileTypeDirectory::class.java)
            directory.getString(FileTypeDirectory.TAG_DETECTED_FILE_MIME_TYPE)
        }.getOrNull() ?: DEFAULT_CONTENT_TYPE
    }

    /**
     * Returns the length from the first XMP directory that yields one, or null if none does.
     */
    private fun extractMotionVideoLength(metadata: Metadata): Long? {
        metadata.getDirectoriesOfType(XmpDirectory::class.java)?.forEach {
            val length = motionVideoLengthExtractor.extract(it.xmpProperties)
            if (length != null) return length
        }
        return null
    }

    /**
     * Width and height each walk the same three directories on their own, so they may come from
     * different ones; a value found nowhere becomes 0.
     */
    private fun extractWidthHeightFromExif(metadata: Metadata): Pair<Int, Int> {
        val width = kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifDirectoryBase::class.java).getInt(ExifDirectoryBase.TAG_IMAGE_WIDTH)
        }.getOrNull() ?: kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifIFD0Directory::class.java).getInt(ExifIFD0Directory.TAG_IMAGE_WIDTH)
        }.getOrNull() ?: kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifSubIFDDirectory::class.java)
                .getInt(ExifSubIFDDirectory.TAG_IMAGE_WIDTH)
        }.getOrDefault(0)

        val height = kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifDirectoryBase::class.java).getInt(ExifDirectoryBase.TAG_IMAGE_HEIGHT)
        }.getOrNull() ?: kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifIFD0Directory::class.java).getInt(ExifIFD0Directory.TAG_IMAGE_HEIGHT)
        }.getOrNull() ?: kotlin.runCatching {
            metadata.getFirstDirectoryOfType(ExifSubIFDDirectory::class.java)
                .getInt(ExifSubIFDDirectory.TAG_IMAGE_HEIGHT)
        }.getOrDefault(0)

        return width to height
    }

    private fun getMediaTypeByMimeType(mimeType: String): PhotoItem.MediaType {
        return when {
            mimeType.startsWith("image") -> PhotoItem.MediaType.PHOTO
            mimeType.startsWith("video") -> PhotoItem.MediaType.VIDEO
            mimeType == DEFAULT_CONTENT_TYPE -> PhotoItem.MediaType.PHOTO
            else -> throw IllegalArgumentException("Mime type - `$mimeType` is not available!")
        }
    }

    open fun extract(metadata: Metadata): MediaMetadata {
        // The MIME type is resolved first, so an unsupported one throws before any other field is
        // read.
        val mimeType = extractMimeType(metadata)
        val mediaType = getMediaTypeByMimeType(mimeType)

        val widthAndHeight = extractWidthHeightFromExif(metadata)

        val latitudeLongitude = extractLatitudeLongitude(metadata)

        return MediaMetadata(
            createdAt = extractCreatedAtFromExif(metadata),
            width = widthAndHeight.first,
            height = widthAndHeight.second,
            motionVideoLength = extractMotionVideoLength(metadata),
            latitude = latitudeLongitude.first,
            longitude = latitudeLongitude.second,
            mediaType = mediaType.name,
            mimeType = mimeType,
        )
    }
}
