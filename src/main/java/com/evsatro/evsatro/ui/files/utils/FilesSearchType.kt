package com.evsatro.evsatro.ui.files.utils

/**
 * What the search results screen lists: a search by name, a search by file type, the files
 * shared with the user, or the user's files with public links.
 */
enum class FilesSearchType {
    TEXT_SEARCH,
    SEARCH_BY_TYPE,
    SHARED_WITH_ME,
    MY_PUBLIC_LINKS,
}
