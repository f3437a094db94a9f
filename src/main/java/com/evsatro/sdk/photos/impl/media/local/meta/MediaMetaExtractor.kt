/*
 * Reads a content URI's media metadata with the metadata-extractor library and turns it into a
 * MediaMetadata. tryExtract opens and parses the stream, picks an extractor for the detected file
 * type and hands it the parsed Metadata. extract is the public entry point: it wraps tryExtract so
 * that any failure is logged and becomes null. The class keeps no state between calls beyond its
 * injected context and logger.
 */
package com.evsatro.sdk.photos.impl.media.local.meta

import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.AviMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.BaseMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.BmpMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.GifMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.HeifMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.IcoMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.JpegMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.MP4MetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.PcxMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.PngMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.PsdMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.QuickTimeMetaExtractor
import com.evsatro.sdk.photos.impl.media.local.meta.extractors.WebPMetaExtractor
import com.drew.imaging.FileType
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.Metadata
import com.drew.metadata.file.FileTypeDirectory
import javax.inject.Inject

@PhotosScope
class MediaMetaExtractor @Inject constructor(
    private val context: Context,
    @PhotosLogger private val logger: LoggerWrapper,
) {
    /**
     * Returns null only when the content resolver gives no stream; any parse or detection problem
     * throws instead and is left for extract to handle.
     */
    private fun tryExtract(uri: Uri): MediaMetadata? {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        // use closes the stream whether parsing succeeds or throws.
        return inputStream.use { stream ->
            val metadata: Metadata = ImageMetadataReader.readMetadata(stream)
            // If the parsed metadata has no FileTypeDirectory, the cast fails and throws, which
            // extract turns into null.
            val fileTypeDirectory: FileTypeDirectory = metadata
                .getFirstDirectoryOfType(FileTypeDirectory::class.java) as FileTypeDirectory
            // The value under tag 1 is matched against the FileType names below, while the one
            // under tag 3 is read only by the fallback branch.
            val detectedFileType = fileTypeDirectory.getString(1)
            val detectedMimeType = fileTypeDirectory.getString(3)
            // Compare against the library's display names (getName()), not the enum constant names
            val metaExtractor = when (detectedFileType) {
                FileType.Jpeg.getName() -> JpegMetaExtractor()
                // TIFF, the raw camera formats, ASF, FLV and VOB have no dedicated extractor and
                // share BaseMetaExtractor.
                FileType.Tiff.getName() -> BaseMetaExtractor()
                FileType.Psd.getName() -> PsdMetaExtractor()
                FileType.Png.getName() -> PngMetaExtractor()
                FileType.Bmp.getName() -> BmpMetaExtractor()
                FileType.Gif.getName() -> GifMetaExtractor()
                FileType.Ico.getName() -> IcoMetaExtractor()
                FileType.Pcx.getName() -> PcxMetaExtractor()
                FileType.WebP.getName() -> WebPMetaExtractor()
                FileType.Heif.getName() -> HeifMetaExtractor()
                FileType.Arw.getName() -> BaseMetaExtractor()
                FileType.Crw.getName() -> BaseMetaExtractor()
                FileType.Cr2.getName() -> BaseMetaExtractor()
                FileType.Nef.getName() -> BaseMetaExtractor()
                FileType.Orf.getName() -> BaseMetaExtractor()
                FileType.Raf.getName() -> BaseMetaExtractor()
                FileType.Rw2.getName() -> BaseMetaExtractor()
                FileType.Crx.getName() -> BaseMetaExtractor()
                FileType.Avi.getName() -> AviMetaExtractor()
                FileType.QuickTime.getName() -> QuickTimeMetaExtractor()
                FileType.Mp4.getName() -> MP4MetaExtractor()
                FileType.Asf.getName() -> BaseMetaExtractor()
                FileType.Flv.getName() -> BaseMetaExtractor()
                FileType.Vob.getName() -> BaseMetaExtractor()
                else -> when {
                    detectedMimeType.startsWith("image/") -> BaseMetaExtractor()
                    detectedMimeType.startsWith("video/") -> BaseMetaExtractor()
                    else -> throw IllegalArgumentException("Unavailable file type - $detectedFileType")
                }
            }
            // The chosen extractor builds the result from the already parsed Metadata, so the
            // stream is not read again.
            metaExtractor.extract(metadata)
        }
    }

    fun extract(uri: Uri): MediaMetadata? {
        return try {
            tryExtract(uri)
        } catch (e: Throwable) {
            logger.logW(TAG, "Bad Extract! Return null!", e)
            null
        }
    }

    companion object {
        private const val TAG = "MediaMetaExtractor"
    }
}
