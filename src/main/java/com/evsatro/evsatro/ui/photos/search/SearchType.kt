package com.evsatro.evsatro.ui.photos.search

/** Which albums a search result lists: the user's shared links, albums shared with the user, or others. */
enum class SearchType {
    OTHER,
    MY_PUBLIC_LINKS,
    SHARED_WITH_ME,
}
