package com.evsatro.sdk.photos.upload.data;

import kotlin.enums.a_2;

public enum UploaderType {
    AUTO,
    FORCED,
    FAMILY;

    /**
     * Created once when the class loads. Every getEntries call returns it.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = a_2.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
