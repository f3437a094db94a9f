package com.evsatro.sdk.cleaner

import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.TrashItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs analysis over a list of cleaners and cleaning of chosen items; progress is read from
 * getStateFlow.
 */
interface CleanerLauncher {

    /**
     * Get current state
     */
    val stateFlow: StateFlow<CleanerState>

    /**
     * Launch passed cleaners.
     * @param cleaners - cleaners to launch
     */
    suspend fun analyze(cleaners: List<Cleaner>, silent: Boolean)

    /**
     * Launch specified items cleaning.
     */
    suspend fun clean(list: List<TrashItem>)
}
