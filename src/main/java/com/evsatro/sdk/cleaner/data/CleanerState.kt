package com.evsatro.sdk.cleaner.data

/**
 * Analyzing and Cleaning hold running counts that start at zero. Analyzed and Cleaned can carry
 * items and an error together.
 */
sealed class CleanerState {
    object Inactive : CleanerState()

    data class Analyzing(
        val itemCount: Int = 0,
        val size: Long = 0
    ) : CleanerState()

    data class Analyzed<T : TrashItem>(
        val items: List<T>,
        val error: Throwable? = null
    ) : CleanerState()

    data class Cleaning(
        val itemCount: Int = 0,
        val size: Long = 0
    ) : CleanerState()

    data class Cleaned<T : TrashItem>(
        val items: List<T>,
        val error: Throwable? = null
    ) : CleanerState()

    /** The cleaner of [cleanerType] is picked for the running clean-up. */
    data class Selected(val cleanerType: CleanerType) : CleanerState()

    /** The cleaner of [cleanerType] is deleting its items. */
    data class Clearing(val cleanerType: CleanerType) : CleanerState()

    /** The cleaner of [cleanerType] has finished deleting. */
    data class Clear(val cleanerType: CleanerType) : CleanerState()

    /** Cleaning is a paid feature the user has not bought: nothing is deleted. */
    object NeedPurchase : CleanerState()

    /** A permission the cleaner needs is missing: nothing is deleted. */
    object NeedPermission : CleanerState()
}
