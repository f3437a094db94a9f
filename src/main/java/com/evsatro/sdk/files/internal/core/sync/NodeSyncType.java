/*
 * Lists four kinds of node sync: default, shared by me, shared with me, and ancestors.
 */
package com.evsatro.sdk.files.internal.core.sync;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NodeSyncType {
    DEFAULT, MY_SHARED, SHARED_WITH_ME, ANCESTORS;

    /**
     * Built once from values(), so getEntries returns the same list on every call instead of
     * copying the array each time.
     */
    private static final EnumEntries<NodeSyncType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NodeSyncType> getEntries() {
        return $ENTRIES;
    }
}
