/*
 * Shows a screen whose button cancels every cleaner job through CleanerHelper, and records the
 * states the cleaners emit while the view exists. For each cleaner from
 * CleanerHelper.getCleaners(), a coroutine collects its stateFlow and puts each state into one of
 * two sets: Cleaned states in one, all other states in the other.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCleanerAnalyzingBinding
import com.evsatro.sdk.cleaner.data.CleanerState
import kotlinx.coroutines.launch

class CleanerAnalyzingFragment : CleanerBaseFragment() {

    @get:LayoutRes
    override val contentLayoutRes: Int get() = R.layout.fragment_cleaner_analyzing

    private val vb: FragmentCleanerAnalyzingBinding by viewBinding(FragmentCleanerAnalyzingBinding::bind)

    /**
     * Both sets keep the order in which states were first added. A state equal to one already
     * stored is not added again, so repeated emissions of an equal state are recorded once.
     */
    val selectedCleaners = LinkedHashSet<CleanerState>()
    val completedCleaners = LinkedHashSet<CleanerState>()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // The button only cancels the jobs; the collectors below keep running and record whatever
        // states the cancellation produces.
        vb.button.setOnClickListener {
            CleanerHelper.cancelAllJobs()
        }

        // One collector per cleaner, bound to the fragment view's lifecycle
        CleanerHelper.getCleaners().forEach { (_, cleaner) ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs until the view's lifecycleScope is cancelled, so every state each cleaner
                // emits in that time is recorded.
                cleaner.stateFlow.collect { state ->
                    if (state is CleanerState.Cleaned<*>) {
                        completedCleaners.add(state)
                    } else {
                        selectedCleaners.add(state)
                    }
                }
            }
        }
    }
}
