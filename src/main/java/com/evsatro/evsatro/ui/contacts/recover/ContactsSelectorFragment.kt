/*
 * Shows deleted contacts for the user to pick and restore. The view model's deleted-contacts list
 * is sorted by display name and diffed into the adapter. Errors switch to an error panel, and for
 * unknown-host failures a reload runs once the network returns. The toolbar's select-all checkbox
 * and the adapter's selection listener update each other, with a flag stopping the echo. A tracked
 * state decides which of the empty and error panels show and whether the restore button is
 * enabled.
 */
package com.evsatro.evsatro.ui.contacts.recover

import app.contacts.backup.ContactBackupText
import contacts.ui.ContactsDiffCallback
import contacts.ui.ContactsAdapter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentContactsRecoverBinding
import com.evsatro.evsatro.databinding.IncCommonErrorBinding
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.ui.contacts.ContactsBaseFragment
import com.evsatro.evsatro.ui.contacts.ContactsVM
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.cloudikecontacts.core.recover.RecoverProcessor
import com.google.android.material.appbar.MaterialToolbar
import java.net.UnknownHostException

class ContactsSelectorFragment : ContactsBaseFragment() {

    private val vb by viewBinding(FragmentContactsRecoverBinding::bind)
    private val incCommonError by viewBinding(IncCommonErrorBinding::bind)

    override val toolbarLayoutRes = R.layout.toolbar_contacts_select
    override val contentLayoutRes = R.layout.fragment_contacts_recover

    /**
     * Scoped to navFragment rather than this fragment, so its data outlives this screen's views.
     */
    internal val contactsVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(navFragment).get(ContactsVM::class.java)
    }

    private var selectAllCheckBox: AppCompatCheckBox? = null

    internal val adapter = ContactsAdapter()

    /**
     * Set when the selection listener is about to change the checkbox, so the checkbox listener
     * skips calling selectAll once and clears the flag instead.
     */
    private var isSelectAllChanged = false

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.toolbar_title_recover)
        toolbar.findViewById<View>(R.id.butClose)?.setOnClickListener(ContactsSelectorClickListener(this, 0))
        selectAllCheckBox = toolbar.findViewById<AppCompatCheckBox?>(R.id.checkBox)?.apply {
            setOnCheckedChangeListener { _, isChecked ->
                if (!isSelectAllChanged) {
                    // A user tap on the checkbox applies to every row, then the button reflects
                    // the new selected count.
                    adapter.selectAll(isChecked)
                    updateSelectionUi()
                } else {
                    isSelectAllChanged = false
                }
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.tvDescription.text = getString(R.string.recover_contacts_description1) + "\n" +
                getString(R.string.recover_contacts_description2)
        vb.rv.layoutManager = LinearLayoutManagerWrapper(requireContext())
        vb.rv.adapter = adapter

        // Example: with the box checked and one row deselected, allSelected is false, so the flag
        // is set and the resulting checkbox change is swallowed instead of clearing every row; if
        // the box already matches, setting isChecked fires no change, so the flag stays false.
        adapter.itemsSelectionListener = { allSelected ->
            isSelectAllChanged = selectAllCheckBox?.let { it.isChecked != allSelected } ?: false
            selectAllCheckBox?.isChecked = allSelected
            updateSelectionUi()
        }

        contactsVM.deletedContactsData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                val sortedContacts = it.sortedWith(compareBy { contact -> ContactBackupText.getDisplayName(contact) })
                // The diff is computed against the old items before they are replaced, so only
                // changed rows are updated.
                val diffResult = DiffUtil.calculateDiff(ContactsDiffCallback(adapter.items, sortedContacts))
                adapter.items = sortedContacts
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                adapter.refreshSelection()
                showState(State.NOT_EMPTY)
            } else {
                showState(State.EMPTY)
            }
        }

        contactsVM.deletedContactsErrorData.observe(viewLifecycleOwner) {
            // Each error is acted on once; a value delivered again, such as after the view is
            // recreated, is ignored.
            if (it?.handled == true) return@observe
            // When contacts are already showing, an error leaves the list in place and is only
            // marked handled.
            if (state != State.NOT_EMPTY) {
                showState(State.ERROR)
                // Only a host lookup failure, direct or as the cause, schedules a reload for when
                // the network is back.
                if (it!!.contentIfNotHandled is UnknownHostException || it.contentIfNotHandled?.cause is UnknownHostException) {
                    onNetworkAvailable {
                        showState(State.LOADING)
                        contactsVM.loadDeletedContacts()
                    }
                }
            }
            it!!.handled = true
        }

        vb.button.setOnClickListener(ContactsSelectorClickListener(this, 2))

        updateSelectionUi()

        // Resets the recovery state each time the view is built.
        contactsVM.recoverStateLiveData.value = RecoverProcessor.RecoverState.None
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume and reapplies the current state to the views.
        contactsVM.loadDeletedContacts()
        showState(state)
    }

    override fun navigateBack2() {
        navigateBackSafely()
    }

    private fun updateSelectionUi() {
        // The button is enabled only with at least one selection, and its label carries the count.
        vb.button.isEnabled = adapter.selectedItems.isNotEmpty()
        vb.button.text = getString(R.string.restore_count_number, adapter.selectedItems.size)
    }

    /**
     * Starts as LOADING, so both panels stay hidden and the button disabled until data or an error
     * arrives.
     */
    private var state = State.LOADING
    private fun showState(newState: State) {
        // Views are touched on the main thread: directly when already on it, otherwise posted
        val updateViews = Runnable {
            when (newState) {
                State.NOT_EMPTY -> {
                    vb.incError.setVisible(false)
                    vb.incEmpty.setVisible(false)

                    vb.button.isEnabled = adapter.selectedItems.isNotEmpty()
                }
                State.EMPTY -> {
                    vb.incError.setVisible(false)
                    vb.incEmpty.setVisible(true)

                    vb.button.isEnabled = false
                }
                State.LOADING -> {
                    vb.incError.setVisible(false)
                    vb.incEmpty.setVisible(false)

                    vb.button.isEnabled = false
                }
                else -> {
                    vb.incError.setVisible(true)
                    vb.incEmpty.setVisible(false)

                    vb.button.isEnabled = false
                }
            }
        }
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            updateViews.run()
        } else {
            ClientUtils.mainHandler.post(updateViews)
        }
        // Recorded at once even when the view update is posted, so checks such as the error
        // observer's see the new state immediately.
        state = newState
    }
}
