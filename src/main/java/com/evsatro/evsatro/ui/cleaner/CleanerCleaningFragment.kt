/*
 * Shows the progress and final result of a cleaning run by collecting every cleaner's state flow.
 * The total size is summed once from CleanerHelper.analyzedItems, and two ordered sets track which
 * cleaner types were selected and which are still clearing. Each state update redraws the screen:
 * with nothing selected it shows an error-style completion, with some selected but none clearing
 * it shows success, and otherwise the button offers cancel. CleanerHelper.isDone is shared with
 * the button handler so that jobs are cancelled and the run is finalised only once.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.FragmentCleanerCleaningBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.cleaner.data.CleanerType
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evsatro.sdk.cleaner.data.CleanerState
import kotlinx.coroutines.launch

class CleanerCleaningFragment : CleanerBaseFragment() {

    override val layoutId = R.layout.fragment_cleaner_cleaning
    private val vb by viewBinding(FragmentCleanerCleaningBinding::bind)
    /**
     * Bytes to report as cleaned: the summed size of all analyzed items, fixed at creation rather
     * than measured after clearing.
     */
    private var totalSize: Long = 0L
    private val selectedCleaners = linkedSetOf<CleanerType>()
    private val activeCleaners = linkedSetOf<CleanerType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CleanerHelper.analyzedItems.forEach { item ->
            item.value.forEach {
                totalSize += it.size
            }
        }

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.button.setOnClickListener {
            // Once the run is done the button only closes the screen; otherwise it acts as cancel,
            // cancelling all jobs and marking the run done before leaving.
            if (CleanerHelper.isDone) {
                findNavController().popBackStack()
            } else {
                // The total-size snackbar appears only if no job is still running at the moment of
                // the tap.
                if (CleanerHelper.runningJobs.isEmpty()) {
                    val cleaned = AppUtils.humanBytes(totalSize)
                    val title = String.format(Const.CLEANED_TOTAL_SIZE, cleaned)
                    Snackies.info(vb.button.rootView, title).show()
                }
                CleanerHelper.cancelAllJobs()
                CleanerHelper.isDone = true
                findNavController().popBackStack()
            }
        }

        // The collectors are tied to the fragment's lifecycleScope, so they stop when the fragment
        // is destroyed.
        CleanerHelper.getCleaners().forEach { (_, cleaner) ->
            lifecycleScope.launch {
                cleaner.stateFlow.collect { handle(it) }
            }
        }
    }

    private fun handle(state: CleanerState) {
        when (state) {
            is CleanerState.Selected -> {
                selectedCleaners.add(state.cleanerType)
            }
            is CleanerState.Clearing -> {
                activeCleaners.add(state.cleanerType)
            }
            is CleanerState.Clear -> {
                activeCleaners.remove(state.cleanerType)
            }
            is CleanerState.NeedPurchase,
            is CleanerState.NeedPermission -> {
            }
            else -> return
        }

        // With no selected cleaner, completion is shown with an error icon and a zero-byte size.
        if (selectedCleaners.isEmpty()) {
            vb.indicatorView.progress = 100f
            vb.indicatorIconView.setImageResource(R.drawable.ic_error)
            val title = String.format(
                Const.STRING_TEMPLATE,
                Const.CLEANER.QUICK_CLEANER,
                Const.COMPLETED.lowercase()
            )
            vb.titleView.text = title
            vb.subtitleView.text = String.format(Const.CLEANED_TOTAL_SIZE, AppUtils.humanBytes(0))
            vb.button.setText(R.string.buttons_ok)
            CleanerHelper.isDone = true
        } else if (activeCleaners.isEmpty()) {
            vb.indicatorView.progress = 100f
            val title = String.format(
                Const.STRING_TEMPLATE,
                Const.CLEANED,
                Const.SUCCESSFULLY.lowercase()
            )
            vb.titleView.text = title
            val cleaned = AppUtils.humanBytes(totalSize)
            vb.subtitleView.text = String.format(Const.CLEANED_TOTAL_SIZE, cleaned)
            vb.indicatorIconView.setImageResource(R.drawable.ic_success)
            vb.button.setText(R.string.buttons_ok)
            // Guards the one-time finalisation, since the button handler or an earlier state may
            // already have set isDone.
            if (!CleanerHelper.isDone) {
                CleanerHelper.cancelAllJobs()
                CleanerHelper.isDone = true
                // The photo snackbar needs PHOTO among the selected cleaners and a non-zero
                // analyzed total.
                if (selectedCleaners.contains(CleanerType.PHOTO) && totalSize > 0) {
                    val cleaned = AppUtils.humanBytes(totalSize)
                    val title = String.format(Const.SCREENS_SIZE_CLEANED, cleaned)
                    Snackies.success(vb.button.rootView, title).show()
                }
                selectedCleaners.clear()
            }

        } else {
            vb.button.setText(R.string.buttons_cancel)
        }
    }
}
