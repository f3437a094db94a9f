package com.evsatro.sdk.photos.features.search.data;

public enum SuggestionContentType {
    MEDIA,
    ALBUM;

    /**
     * Built once from values() and returned as the same instance by every getEntries call.
     */
    private static final Vb.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static Vb.a_2 getEntries() {
        return $ENTRIES;
    }
}
