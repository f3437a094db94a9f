package filetype

import com.evsatro.cloudikelocalfs.LocalItem

object FileTypeUtils {
    /** The kind of a local file by its MIME type ("image/..." or "video/..."); anything else, or none, is OTHER. */
    @JvmStatic
    fun fromMimeType(mimeType: String?): LocalItem.FileType = when {
        mimeType == null -> LocalItem.FileType.OTHER
        mimeType.startsWith("image/") -> LocalItem.FileType.IMAGE
        mimeType.startsWith("video/") -> LocalItem.FileType.VIDEO
        else -> LocalItem.FileType.OTHER
    }
}
