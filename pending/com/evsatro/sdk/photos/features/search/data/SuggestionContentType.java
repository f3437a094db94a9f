package com.evsatro.sdk.photos.features.search.data;

public enum SuggestionContentType {
    MEDIA,
    ALBUM;

    /**
     * Built once from values() and returned as the same instance by every getEntries call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.a_2.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
