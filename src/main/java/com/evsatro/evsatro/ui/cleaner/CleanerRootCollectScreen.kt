/*
 * Maps each cleaner state to a screen and keeps the navigation graph in step with it. The shared
 * BooleanRef records whether the graph has been set. The first known screen becomes the start
 * destination, and each later change replaces the current destination. A state that maps to
 * UNKNOWN leaves navigation untouched.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import app.cleaner.AnalyzedItemsState
import app.cleaner.AnalyzingState
import app.cleaner.CleanedSizeState
import app.cleaner.CleanerState2
import app.cleaner.CleanerStateCleaning
import app.cleaner.CleanerStateInactive
import androidx.navigation.Navigation
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import kotlin.jvm.internal.Ref

internal suspend fun CleanerRootFragment.collectScreen(
    value: CleanerState2,
    savedInstanceState: Bundle?,
    mutableBoolean: Ref.BooleanRef,
) {
    AppUtils.log(logTag, "CLEANER COMMON STATE: $value")
    val screen = when (value) {
        is CleanerStateInactive -> CleanerRootFragment.CleanerScreen.INACTIVE
        is AnalyzingState -> CleanerRootFragment.CleanerScreen.ANALYZING
        is AnalyzedItemsState -> {
            // Zero items found shows EMPTY rather than ANALYZED.
            if (value.itemCount > 0L) {
                CleanerRootFragment.CleanerScreen.ANALYZED
            } else {
                CleanerRootFragment.CleanerScreen.EMPTY
            }
        }

        is CleanerStateCleaning -> CleanerRootFragment.CleanerScreen.CLEANING
        is CleanedSizeState -> {
            if (value.size > 0L) {
                CleanerRootFragment.CleanerScreen.CLEANED
            } else {
                // A cleaned size of zero starts a fresh analysis, and UNKNOWN makes the navigation
                // step below skip this state.
                CleanerHelper.analyze(false)
                CleanerRootFragment.CleanerScreen.UNKNOWN
            }
        }
    }
    if (screen != CleanerRootFragment.CleanerScreen.UNKNOWN) {
        if (!mutableBoolean.element) {
            // First state: set up the navigation graph with the matching start screen
            mutableBoolean.element = true
            // The stored analyzed item lists are emptied only on a fresh start; after recreation
            // with saved state they are kept.
            if (savedInstanceState == null) {
                for ((_, mutableList) in CleanerHelper.analyzedItems) {
                    mutableList.clear()
                }
            }
            currentScreen = screen
            AppUtils.log(logTag, "START SCREEN = $currentScreen")
            navController = Navigation.findNavController(binding.container)
            navController.setGraph(
                navController.navInflater.inflate(R.navigation.nav_graph_cleaner).apply {
                    setStartDestination(screen.destinationId)
                },
                null
            )
        } else if (currentScreen != screen) {
            AppUtils.log(logTag, "SHOW SCREEN $screen")
            vmLazy.value.events.dismissIfShowing()
            currentScreen = screen
            // Popping the current destination before navigating replaces it instead of stacking
            // the new screen on top.
            navController.popBackStack()
            navController.navigate(screen.destinationId)
        }
    }
}
