/*
 * Shows the progress and result of a contacts restore. It observes the restore state held by
 * ContactsVM and maps each state onto the base fragment's State through setState, which also
 * updates the title, progress bar and toasts. A back press while PROCESSING opens a confirmation
 * dialog. Otherwise it cancels the restore in the view model and leaves. Retry, cancel and
 * background clicks are passed to BackupsRestoreClickListener.
 */
package com.evsatro.evsatro.ui.contacts.restore

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.contacts.ContactsVM
import com.evsatro.evsatro.ui.contacts.ProgressBaseFragment
import com.evsatro.evsatro.ui.contacts.utils.State
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor
import com.google.android.material.appbar.MaterialToolbar
import app.contacts.ui.BackupsRestoreClickListener

class BackupsRestoreFragment : ProgressBaseFragment() {
    companion object {
        val fragmentId = 0
    }

    private val onBackPressedAction: (() -> Unit) = {
        if (currentState == State.PROCESSING) {
            // Ask for confirmation before leaving while a restore is running
            val dialog = DialogHelper.showTextDialog(
                requireContext(),
                getString(R.string.backups_cancelindicator_title),
                getString(R.string.backups_progress_title),
                listener = BackupsActionListener(this, 1),
            )
            // The local val shadows the fragment's dialog field, so the outer this@ qualifier is
            // needed to store it there.
            this@BackupsRestoreFragment.dialog = dialog
        } else {
            // Outside PROCESSING, cancelling comes before navigating, so leaving never skips the
            // view model's cleanup.
            contactsVM.cancelRestore()
            navigateBackSafely()
        }
    }

    /**
     * Hands the lambda to the base class, which calls it on back presses.
     */
    override fun getOnBackCallback(): (() -> Unit)? = onBackPressedAction

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.top_toolbar_title)?.text = getString(R.string.contacts_restore_title)
    }

    /**
     * Taken from navFragment's ViewModelProvider rather than this fragment's, so the restore state
     * belongs to that owner and is shared with anything else fetching ContactsVM from it.
     */
    val contactsVM by lazy { ViewModelProvider(navFragment).get(ContactsVM::class.java) }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.retryButton.setOnClickListener {
            BackupsRestoreClickListener(this, 2).onClick(it)
            // The state switches to PROCESSING at once, before the view model reports anything.
            setState(State.PROCESSING)
        }
        // The cancel button cancels the restore and leaves at once; PROCESSING hides it, so a
        // running restore is only cancelled through the back press and its confirmation.
        vb.cancelButton.setOnClickListener(BackupsRestoreClickListener(this, 0))
        // Leaves the screen while the restore goes on.
        vb.backgroundButton.setOnClickListener(BackupsRestoreClickListener(this, 1))
        contactsVM.restoreStateData.observe(viewLifecycleOwner) {
            AppUtils.logD(tag, "Restore state = $it")
            when (it) {
                is RestoreProcessor.RestoreState.None -> setState(State.CANCELLED)
                is RestoreProcessor.RestoreState.Processing -> {
                    setState(State.PROCESSING)
                    vb.titleText.setText(R.string.backups_progress_title)
                    // The bar is determinate only during the ADDING step; every other step spins.
                    val isIndeterminate = it.restoreStep != RestoreProcessor.RestoreStep.ADDING
                    // The mode is written only when it actually changes.
                    if (vb.progressBar.isIndeterminate != isIndeterminate) {
                        vb.progressBar.isIndeterminate = isIndeterminate

                    }
                    // The description is chosen from the mode just set, not from the step.
                    vb.descriptionText.setText(
                        if (vb.progressBar.isIndeterminate) R.string.backups_progress_desc2
                        else R.string.backups_progress_desc
                    )

                    if (!vb.progressBar.isIndeterminate) {
                        // progress is used as a fraction: 0.425 becomes "42%", because toInt
                        // truncates.
                        vb.progressText.text = "${(it.progress * 100).toInt()}%"
                        vb.progressBar.progress = it.progress * 100
                    }
                }

                is RestoreProcessor.RestoreState.Succeeded -> {
                    setState(State.SUCCEED)
                    vb.titleText.setText(R.string.backups_finished_title)
                    ToastHelper.showSuccessShort(requireActivity(), getString(R.string.restore_success_text))
                }

                is RestoreProcessor.RestoreState.Failed -> {
                    AppUtils.logE("BackupsRestoreFragment", "Restore failed>", it.throwable)
                    setState(State.FAILED)
                    ToastHelper.showErrorWithDefaults(
                        requireActivity(),
                        title = getString(R.string.restore_error_title),
                        subtitle = getString(R.string.backups_error_title),
                    )
                }
            }
        }
    }

    /**
     * Unlike the back press, this leaves without calling cancelRestore.
     */
    override fun navigateBack2() {
        navigateBackSafely()
    }
}
