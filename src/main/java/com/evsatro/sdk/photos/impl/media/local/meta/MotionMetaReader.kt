/*
 * Reads a motion photo's embedded video length from the XMP metadata of a content URI. read opens
 * and parses the stream, then readFromXmp passes each XMP directory's properties to a
 * MotionVideoLengthExtractor until one yields a length.
 */
package com.evsatro.sdk.photos.impl.media.local.meta

import android.content.Context
import android.net.Uri
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.Metadata
import com.drew.metadata.xmp.XmpDirectory
import java.io.FileNotFoundException

class MotionMetaReader(private val context: Context) {

    private val propertiesExtractor = MotionVideoLengthExtractor()

    /**
     * Directories are tried in the order the library returns them; the first non-null length wins,
     * and null means that none had one.
     */
    private fun readFromXmp(metadata: Metadata): Long? {
        metadata.getDirectoriesOfType(XmpDirectory::class.java).forEach { directory ->
            val xmpProperties = directory.xmpProperties
            val videoLength = propertiesExtractor.extract(xmpProperties)
            if (videoLength != null) {
                return videoLength
            }
        }
        return null
    }

    /**
     * Errors from opening the stream propagate to the caller, while a null stream or any parsing
     * failure inside the try gives null.
     */
    @Throws(FileNotFoundException::class)
    fun read(uri: Uri): Long? {
        val inputStream = context.contentResolver.openInputStream(uri)
        return inputStream?.use { stream ->
            try {
                readFromXmp(ImageMetadataReader.readMetadata(stream))
            } catch (e: Throwable) {
                null
            }
        }
    }

    companion object {
        private const val TAG = "MotionMetaReader"
    }
}
