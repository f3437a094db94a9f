/*
 * Three upload policies. getEntries returns an EnumEntries list computed once from values() when
 * the class loads.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.policy;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UploaderPolicy {
    ALL_MEDIA,
    PHOTOS_ONLY,
    PHOTOS_THEN_VIDEOS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
