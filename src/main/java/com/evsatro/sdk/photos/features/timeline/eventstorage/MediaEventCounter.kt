/*
 * Holds per-item tallies of open, view and send events, and createDefault() starts all three at
 * zero.
 */
package com.evsatro.sdk.photos.features.timeline.eventstorage

internal data class MediaEventCounter(
    val openCount: Int,
    val viewCount: Int,
    val sendCount: Int,
) {
    companion object {
        fun createDefault(): MediaEventCounter {
            return MediaEventCounter(0, 0, 0)
        }
    }
}
