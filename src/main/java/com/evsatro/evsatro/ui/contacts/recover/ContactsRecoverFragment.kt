/*
 * Shows contact restore progress by observing recoverStateData on a ContactsVM. It maps each
 * RecoverState to a base-class State, then sets titles, the percentage and toasts on top of it.
 * The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed. The
 * three buttons share RecoverClickListener, told apart by the index passed in. On back press it
 * asks for confirmation while processing. In any other state it cancels recovery and leaves.
 */
package com.evsatro.evsatro.ui.contacts.recover

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.contacts.ContactsVM
import com.evsatro.evsatro.ui.contacts.ProgressBaseFragment
import com.evsatro.evsatro.ui.contacts.utils.State
import com.evsatro.evsatro.ui.DialogHelper
import app.ui.events.DialogCallback
import com.evsatro.cloudikecontacts.core.recover.RecoverProcessor
import com.google.android.material.appbar.MaterialToolbar
import contacts.ui.RecoverClickListener

class ContactsRecoverFragment : ProgressBaseFragment() {

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.top_toolbar_title)
            ?.text = getString(R.string.contacts_restore_toolbar_title)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.cancelButton.setOnClickListener(RecoverClickListener(this, 0))
        vb.backgroundButton.setOnClickListener(RecoverClickListener(this, 1))
        vb.retryButton.setOnClickListener(RecoverClickListener(this, 2))
        contactsVM.recoverStateData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RecoverProcessor.RecoverState.Processing -> {
                    // setState(PROCESSING) clears the title and description, so they are set again
                    // right after it.
                    setState(State.PROCESSING)
                    vb.titleText.setText(R.string.contacts_restore_progress_info)
                    vb.descriptionText.setText(R.string.contacts_restore_onboarding_support_info)
                    vb.progressBar.isIndeterminate = false
                    // ADDING scales progress by 10, and COLLECTING scales it by 90 plus 10. For
                    // example, 0.5 while COLLECTING gives 0.5*90+10 = 55. Any other step leaves
                    // the bar's value unchanged.
                    if (state.recoverStep == RecoverProcessor.RecoverStep.ADDING) {
                        vb.progressBar.progress = (state.progress * 10).toFloat()
                    } else if (state.recoverStep == RecoverProcessor.RecoverStep.COLLECTING) {
                        vb.progressBar.progress = (state.progress * 90 + 10).toFloat()
                    }
                    // Reads the value back from the bar and truncates it, so 55.9 shows as "55%".
                    vb.progressText.text = vb.progressBar.progress.toInt().toString() + "%"
                }
                is RecoverProcessor.RecoverState.None -> {
                    // CANCELLED leaves every view as it was and only updates currentState.
                    setState(State.CANCELLED)
                }
                is RecoverProcessor.RecoverState.Succeeded -> {
                    // The title is set after setState because setState only sets a title on
                    // failure.
                    vb.progressBar.progress = 100f
                    setState(State.SUCCEED)
                    vb.titleText.setText(R.string.contacts_restore_title_success)
                    ToastHelper.showSuccessShort(requireActivity(), getString(R.string.contacts_restore_success))
                }
                is RecoverProcessor.RecoverState.Failed -> {
                    // The throwable is logged before the failure layout and toast are shown.
                    AppUtils.logError("ContactsRecoverFragment", "Restore failed>", state.throwable)
                    setState(State.FAILED)
                    ToastHelper.showErrorWithDefaults(requireActivity(), getString(R.string.error_something_went_wrong), getString(R.string.common_error_try_again))
                }
            }
        }
    }

    override fun getOnBackCallback(): (() -> Unit)? = onBackPressedAction

    /**
     * Scoped to navFragment, so the same ContactsVM instance is returned to every fragment that
     * asks that owner.
     */
    val contactsVM: ContactsVM by lazy {
        ViewModelProvider(navFragment).get(ContactsVM::class.java)
    }

    private val onBackPressedAction: () -> Unit = {
        if (currentState == State.PROCESSING) {
            // Stored so that setState in the base class can dismiss it once the run leaves
            // processing or ends.
            dialog = DialogHelper.showTextDialog(
                context = requireContext(),
                title = getString(R.string.contacts_restore_exit_title),
                message = getString(R.string.contacts_restore_exit_message),
                listener = object : DialogCallback {
                    // The positive button.
                    override fun onCancel() { cancelAction() }

                    // Confirming does nothing, so the restore keeps running and the screen stays
                    // open.
                    override fun onConfirm() {}
                })
        } else {
            // Recovery is cancelled before navigating away.
            cancelAction()
            navigateBackSafely()
        }
    }

    /**
     * Navigates back without calling cancelRecover, unlike the back-press path.
     */
    override fun navigateBack2() {
        navigateBackSafely()
    }

    private fun cancelAction() {
        contactsVM.cancelRecover()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
