package image

/**
 * What the document viewer reads once per image document before its full-size decode: the stored
 * bounds (width to height) and the EXIF orientation.
 */
data class ImageInfo(
    val size: Pair<Int, Int>,
    val orientation: Int,
)
