/*
 * Holds three independent timeline filter choices, where NOT_SET on an axis means that axis does
 * no filtering.
 */
package com.evsatro.sdk.photos.features.timeline.data

data class TimelineFilter(
    val byUploadStatus: ByUploadStatus,
    val byMediaType: ByMediaType,
    val byOther: ByOther,
) {
    /**
     * True when any axis is not NOT_SET, so createDefault() gives a filter that reports false.
     */
    fun isSet(): Boolean = byUploadStatus != ByUploadStatus.NOT_SET ||
            byMediaType != ByMediaType.NOT_SET ||
            byOther != ByOther.NOT_SET

    enum class ByUploadStatus { UPLOADED, NOT_UPLOADED, NOT_SET }
    enum class ByMediaType { PHOTOS, VIDEOS, NOT_SET }
    enum class ByOther { FAVORITES, NOT_SET }

    companion object {
        fun createDefault(): TimelineFilter = TimelineFilter(
            ByUploadStatus.NOT_SET, ByMediaType.NOT_SET, ByOther.NOT_SET
        )
    }
}
