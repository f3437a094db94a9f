/*
 * Turns each timeline filter dimension into a nullable query value, where NOT_SET maps to null.
 */
package com.evsatro.sdk.photos.features.timeline.data;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class TimelineFilterKt {
    /**
     * Returns only TRUE or null, never FALSE, so non-favorites cannot be requested through this
     * method.
     */
    public static final Boolean isFavorites(TimelineFilter timelineFilter) {
        Intrinsics.checkNotNullParameter(timelineFilter, "<this>");
        // A null getByOther() makes this enum switch throw NullPointerException before any case is
        // checked.
        switch (timelineFilter.getByOther()) {
            case FAVORITES:
                return Boolean.TRUE;
            case NOT_SET:
                return null;
            default:
                // Other constants throw NoWhenBranchMatchedException here, while the two helpers
                // below throw IllegalArgumentException naming the value.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String toMediaTypeStr(TimelineFilter timelineFilter) {
        Intrinsics.checkNotNullParameter(timelineFilter, "<this>");
        // Maps PHOTOS to "PHOTO" and VIDEOS to "VIDEO", singular strings rather than the enum
        // names.
        switch (timelineFilter.getByMediaType()) {
            case PHOTOS:
                return "PHOTO";
            case VIDEOS:
                return "VIDEO";
            case NOT_SET:
                return null;
            default:
                throw new IllegalArgumentException("Unknown media type filter " + timelineFilter.getByMediaType());
        }
    }

    public static final Boolean toUploadedFlag(TimelineFilter timelineFilter) {
        Intrinsics.checkNotNullParameter(timelineFilter, "<this>");
        // Gives three results: TRUE, FALSE, or null when upload status is not set.
        switch (timelineFilter.getByUploadStatus()) {
            case UPLOADED:
                return Boolean.TRUE;
            case NOT_UPLOADED:
                return Boolean.FALSE;
            case NOT_SET:
                return null;
            default:
                throw new IllegalArgumentException("Unknown upload status filter " + timelineFilter.getByUploadStatus());
        }
    }
}
