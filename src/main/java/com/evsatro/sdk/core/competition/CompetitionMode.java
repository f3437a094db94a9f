/*
 * Defines the two competition modes; getEntries returns a Kotlin EnumEntries list that is built
 * once from values() when the class loads.
 */
package com.evsatro.sdk.core.competition;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CompetitionMode {
    STANDALONE,
    INTEGRATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
