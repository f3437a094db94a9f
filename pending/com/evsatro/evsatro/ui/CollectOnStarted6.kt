/*
 * While the owner is at least started, each navigation state from the flow runs its action on the
 * activity; collection stops below STARTED.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<NavActionState>.collectOnStarted6(lifecycle: LifecycleOwner, activity: NavActivity){
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
        // A newer state cancels the block for the previous one if that block is still suspended.
        collectLatest { state->
            state.navCollectStarted6Action(activity)
        }
    }
}
