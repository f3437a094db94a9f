package com.evsatro.evsatro.ui.photos.utils

/** Which photos a preview pages through: the timeline, flashbacks, the trash or search results. */
enum class TimelineType {
    NOT_FILTERED,
    FLASHBACKS,
    DELETED,
    SEARCH,
}
