/*
 * Tells whether suggestion content is media or an album, and exposes the constants as a Kotlin
 * EnumEntries list.
 */
package com.evsatro.sdk.photos.features.search.data;
import kotlin.enums.EnumEntriesKt;

public enum SuggestionContentType {
    MEDIA,
    ALBUM;

    /**
     * Built once from values() when the class loads, so getEntries returns the same object on
     * every call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
