package media

import com.evsatro.cloudikelocalfs.LocalItem

/**
 * A photo or video of the device's media store: [dateModified] in milliseconds, [size] in bytes.
 */
class LocalMediaItem(
    name: String,
    path: String,
    fileType: LocalItem.FileType,
    @JvmField val dateModified: Long,
    @JvmField val size: Long,
) : LocalItem(name, path, fileType)
