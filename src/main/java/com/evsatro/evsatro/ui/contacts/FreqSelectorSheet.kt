/*
 * A bottom sheet that lists every backup frequency defined by PlannedBackupProcessor and marks the
 * one currently set. Tapping a row looks up ContactsVM through the contacts root fragment, passes
 * it the chosen frequency and closes the sheet. Rows and frequencies line up by position, because
 * both follow the enum's declaration order.
 */
package com.evsatro.evsatro.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.backup.ContactBackupText
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetBackupFreqBinding
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor

class FreqSelectorSheet : BaseBottomSheetDialogFragment() {

    private val vb: SheetBackupFreqBinding by viewBinding(SheetBackupFreqBinding::bind)
    /**
     * Set on the first tap; if no contacts root can be found, it stays null, the frequency is not
     * changed, and the sheet is still dismissed.
     */
    private var contactsVM: ContactsVM? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.rec_selector_sheet_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.recyclerView.run {
            layoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Built in enum order, so row index equals ordinal; for example, tapping row 2 picks
            // values()[2].
            val frequencyList = PlannedBackupProcessor.BackupFrequency.values().map { frequency ->
                ContactBackupText.getFrequencyLabel(frequency, this@FreqSelectorSheet)
            }
            val selected = ContactManager.plannedBackupProcessor.backupFrequency.ordinal
            // The view model is scoped to the root fragment, so the sheet gets the same ContactsVM
            // instance as other code that uses that owner.
            val onClick: (pos: Int) -> Unit = { pos ->
                if (contactsVM == null && contactsRootFragment != null) contactsVM =
                    ViewModelProvider(contactsRootFragment!!).get(ContactsVM::class.java)
                contactsVM?.setFrequency(PlannedBackupProcessor.BackupFrequency.values()[pos])
                dismiss()
            }
            val adapter = FreqSelectorAdapter(frequencyList, selected, onClick)
            vb.recyclerView.adapter = adapter
        }

    }

    // The contacts root is the top fragment when the shell hosts it directly (the More tab's
    // contacts row), or sits two primary-navigation levels below it.
    val contactsRootFragment: ContactsRootFragment?
        get() {
            // Null if neither is a ContactsRootFragment. Throws if the sheet is not attached to an
            // activity.
            val top = requireActivity().supportFragmentManager.getTopFragment()
            return top as? ContactsRootFragment
                ?: top?.childFragmentManager?.primaryNavigationFragment?.run {
                    childFragmentManager?.primaryNavigationFragment?.run {
                        if (this is ContactsRootFragment) { this } else { null }
                    }
                }
        }
}
