package com.evsatro.evsatro.ui.files.utils

/**
 * Which folder trail a folder belongs to: the Files tab's folders (its list and its search),
 * an album's, or a shared folder's.
 */
enum class FolderDataType {
    FILE,
    LIST,
    SEARCH,
    ALBUM,
    SHARED,
}
