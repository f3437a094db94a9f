/*
 * An item a cleaner can delete, with its disk size and cleaner type.
 */
package com.evsatro.sdk.cleaner.data

interface TrashItem {
    val name: String
    /**
     * Occupied disk space
     */
    val size: Long

    val cleanerType: CleanerType
}
