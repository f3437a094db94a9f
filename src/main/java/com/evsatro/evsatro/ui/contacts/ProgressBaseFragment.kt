/*
 * Drives the shared contacts-restore progress screen: subclasses pass a State to setState, which
 * shows or hides the bound views for that phase and then records it in currentState. vb binds to
 * the fragment's view on first use through requireView(), so setState may only run once the view
 * exists. Subclasses store their exit confirmation dialog in dialog, and setState closes it when a
 * run finishes.
 */
package com.evsatro.evsatro.ui.contacts

import android.app.Dialog
import android.view.View
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.FragmentRestoreProgressBinding
import com.evsatro.evsatro.ui.contacts.utils.State
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar

abstract class ProgressBaseFragment() : ContactsBaseFragment() {

    /**
     * Final, so subclasses cannot swap out the layout that vb binds to.
     */
    final override val layoutId: Int = R.layout.fragment_restore_progress

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.top_toolbar_title)
            ?.text = getString(R.string.contacts_restore_button)
    }

    val vb: FragmentRestoreProgressBinding by viewBinding { fragment: ProgressBaseFragment ->
        FragmentRestoreProgressBinding.bind(fragment.requireView())
    }

    var dialog: Dialog? = null
    /**
     * Starts as PROCESSING, so the first setState(PROCESSING) does not try to dismiss a dialog.
     */
    var currentState: State = State.PROCESSING
    fun setState(newState: State) {
        when (newState) {
            State.PROCESSING -> {
                vb.titleText.text = ""
                vb.descriptionText.text = ""
                vb.statusImage.setVisible(false)
                vb.progressBackground.setVisible(true)
                vb.progressBar.setVisible(true)
                vb.cancelButton.setVisible(false)
                vb.backgroundButton.setVisible(true)
                vb.retryButton.setVisible(false)
                // On entering processing from another state, closes any exit confirmation dialog
                // that is still open.
                if (currentState != State.PROCESSING) dialog?.let { if (it.isShowing) it.dismiss() }
            }
            // No view changes here, but currentState is still updated below.
            State.CANCELLED -> {}
            State.SUCCEED, State.FAILED -> {
                val success = newState == State.SUCCEED
                // On success the title is left as it was, so the caller must set the success title
                // after this call.
                if (!success) vb.titleText.setText(R.string.contacts_restore_title_error)
                vb.descriptionText.setVisible(!success)
                vb.descriptionText.text = if (success) "" else getString(R.string.error_something_went_wrong_try_again)
                vb.statusImage.setImageResource(if (success) R.drawable.ic_success else R.drawable.ic_error)
                vb.progressBackground.setVisible(true)
                vb.progressBar.setVisible(true)
                // Both outcomes switch the bar to determinate and fill it to 100, whatever it
                // showed before.
                vb.progressBar.isIndeterminate = false
                vb.progressBar.setProgress(100f)
                vb.progressText.text = ""
                vb.statusImage.setVisible(true)
                vb.cancelButton.setVisible(false)
                vb.backgroundButton.setVisible(true)
                vb.retryButton.setVisible(!success)
                dialog?.let { if (it.isShowing) it.dismiss() }
            }
            // Texts, the title and the dialog stay as they are. Only the cancel button remains
            // among the actions.
            State.STOPPING -> {
                vb.progressBackground.setVisible(true)
                vb.progressBar.setVisible(true)
                vb.progressText.setVisible(true)
                vb.statusImage.setVisible(false)
                vb.backgroundButton.setVisible(false)
                vb.cancelButton.setVisible(true)
                vb.retryButton.setVisible(false)
            }
        }
        // Assigned only after the branch, so the PROCESSING case above compares against the
        // previous state.
        currentState = newState
    }
}
