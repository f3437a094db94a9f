/*
 * Shows a backup wizard as a bottom sheet the user can't dismiss, with a daily or a monthly
 * screen. The sheet redraws its text, visible option and click handlers each time the ContactsVM's
 * wizardScreenFlow emits a screen. The view model is taken from the ContactsRootFragment two
 * navigation hosts below the activity's top fragment, so the sheet needs that fragment on screen
 * when the view is created. setupDialog expands the sheet and adds a WizardSheetCallback, and
 * onDismiss removes it again.
 */
package com.evsatro.evsatro.ui.contacts.wizard

import app.ui.wizard.WizardSheetCallback
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.wizard.BackupClickListener
import app.ui.wizard.WizardSheetClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.SheetContactsWizardBinding
import com.evsatro.evsatro.ui.contacts.ContactsRootFragment
import com.evsatro.evsatro.ui.contacts.ContactsVM
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactsWizardActionSheet :
    BottomSheetDialogFragment(R.layout.sheet_contacts_wizard) {

    val vb: SheetContactsWizardBinding by viewBinding(SheetContactsWizardBinding::bind)
    private val bottomSheetCallback = WizardSheetCallback(0, this)

    // The VM is shared with the ContactsRootFragment nested in the top fragment's navigation host.
    val contactsVM: ContactsVM by lazy {
        // Runs on first access, in onViewCreated; if any step of the chain is null or the fragment
        // found is of another type, the cast throws.
        ViewModelProvider(
            requireActivity()
                .supportFragmentManager
                .getTopFragment()
                ?.childFragmentManager
                ?.primaryNavigationFragment
                ?.childFragmentManager
                ?.primaryNavigationFragment as ContactsRootFragment
        ).get(ContactsVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, back presses and taps outside do not close the sheet, so only code that
        // dismisses it closes it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val flow = contactsVM.wizardScreenFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops while the view is below STARTED and restarts on return, which
            // applies the latest screen again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest {
                    when (it) {
                        // Only DAILY_BACKUP takes this branch; every other screen value gets the
                        // monthly layout.
                        ContactsWizardScreen.DAILY_BACKUP -> {
                            vb.title.setText(R.string.backup_wizard_title_daily)
                            vb.subtitle.setText(R.string.backup_wizard_subtitle_daily)

                            vb.dailyOption.setVisible(true)
                            vb.monthlyOption.setVisible(false)

                            // Set again on each daily emission, so the box shows checked whenever
                            // the daily screen appears.
                            vb.checkBox.isChecked = true

                            vb.toggleLater
                                .setOnClickListener(WizardSheetClickListener(this@ContactsWizardActionSheet, 0))

                            vb.actionButton
                                .setOnClickListener(BackupClickListener(this@ContactsWizardActionSheet))
                        }
                        else -> {
                            vb.title.setText(R.string.backup_wizard_title_monthly)
                            vb.subtitle.setText(R.string.backup_wizard_subtitle_monthly)

                            vb.monthlyOption.setVisible(true)
                            vb.dailyOption.setVisible(false)

                            // This branch leaves toggleLater and checkBox untouched, so they keep
                            // whatever an earlier daily screen set.
                            vb.actionButton
                                .setOnClickListener(WizardSheetClickListener(this@ContactsWizardActionSheet, 1))
                        }
                    }
                }
            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        (dialog as BottomSheetDialog).behavior.run {
            // Opens the sheet at full height instead of its peek height.
            state = BottomSheetBehavior.STATE_EXPANDED

            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * The as? cast skips the removal when the dialog is not a BottomSheetDialog, and the same
     * instance added in setupDialog is removed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.removeBottomSheetCallback(bottomSheetCallback)
        }
        super.onDismiss(dialog)
    }
}
