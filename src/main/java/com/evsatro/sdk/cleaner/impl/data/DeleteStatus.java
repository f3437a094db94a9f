/*
 * Lists the four outcomes a delete can report, with a Kotlin EnumEntries view built once when the
 * enum class loads.
 */
package com.evsatro.sdk.cleaner.impl.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeleteStatus {
    SUCCESS,
    NOT_EXIST,
    ERROR,
    UNKNOWN;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeleteStatus> getEntries() {
        return $ENTRIES;
    }
}
