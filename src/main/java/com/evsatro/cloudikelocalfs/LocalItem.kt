package com.evsatro.cloudikelocalfs

/**
 * A file on the device that a picker lists: its name, its absolute path and its kind.
 */
abstract class LocalItem(
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val fileType: FileType,
) {
    /** Kind of a local file, by its MIME type. */
    enum class FileType {
        IMAGE,
        VIDEO,
        OTHER,
    }
}
