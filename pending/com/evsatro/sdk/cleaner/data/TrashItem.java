/*
 * Describes one removable item by its name, occupied size and cleaner type.
 */
package com.evsatro.sdk.cleaner.data;

public interface TrashItem {
    String getName();
    /**
     * Occupied disk space
     */
    long getSize();

    CleanerType getCleanerType();
}
