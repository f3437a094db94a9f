/*
 * Lists the two checksum algorithms, SHA1 and MD5; getEntries returns the Kotlin EnumEntries list
 * built once from values().
 */
package com.evsatro.sdk.core.impl.crypto.checksum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChecksumAlgorithm {
    SHA1,
    MD5;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
