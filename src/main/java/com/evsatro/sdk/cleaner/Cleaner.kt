package com.evsatro.sdk.cleaner

import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashItem
import kotlinx.coroutines.flow.StateFlow

/**
 *  A tool that clears a trash (unused files) which appeared during applications operation.
 */
interface Cleaner {

    /**
     * Get type of the cleaner
     */
    val cleanerType: CleanerType

    /**
     * Get flow of cleaner state
     */
    val stateFlow: StateFlow<CleanerState>

    /**
     * Launch an item analysing process.
     */
    suspend fun analyze(silently: Boolean)

    /**
     * Launch specified [items] a deletion process.
     */
    suspend fun <T : TrashItem> clear(list: List<T>)

}
