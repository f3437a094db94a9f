/*
 * Three uploader kinds (AUTO, FORCED and FAMILY), with getEntries returning them in declaration
 * order.
 */
package com.evsatro.sdk.photos.upload.data;

import kotlin.enums.EnumEntriesKt;

public enum UploaderType {
    AUTO,
    FORCED,
    FAMILY;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
