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
}
