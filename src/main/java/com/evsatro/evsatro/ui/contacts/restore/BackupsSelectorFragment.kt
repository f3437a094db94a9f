/*
 * Shows the user's cloud contact backups as a selectable list, lets them restore or delete the
 * selected ones, and offers to create a new backup when none exist. The shared ContactsVM supplies
 * the backup list and load errors through LiveData. Those observers set `state`, and every
 * assignment to `state` switches which of the list, empty, error and loading views is visible and
 * rewires the action button. The adapter's selection drives the labels and enabled state of both
 * buttons. Deletion results come back through onBooksDeleted and onDeleteError, which trim the
 * list locally and then reload it from the view model.
 */
package com.evsatro.evsatro.ui.contacts.restore

import app.contacts.ui.BookItemDiffCallback
import app.contacts.ui.BookItemsAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentContactsRestoreBinding
import com.evsatro.evsatro.databinding.IncCommonErrorBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.contacts.ContactsBaseFragment
import com.evsatro.evsatro.ui.contacts.ContactsVM
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor
import com.google.android.material.appbar.MaterialToolbar
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable
import com.evsatro.evsatro.tool.ClientUtils
import java.net.UnknownHostException

class BackupsSelectorFragment : ContactsBaseFragment() {
    private val vb by viewBinding(FragmentContactsRestoreBinding::bind)
    private val errVB by viewBinding(IncCommonErrorBinding::bind)
    private val _contactsVM by lazy { ViewModelProvider(navFragment)[ContactsVM::class.java] }
    val adapter = BookItemsAdapter()
    var progressDialog: AlertDialog? = null
    var deleteJob: Disposable? = null

    // True while a deletion of backups runs; its subscription is disposed once it ends.
    val isBusy: Boolean get() = deleteJob?.isDisposed == false

    // Every assignment refreshes which of the list, empty, error and loading views is shown
    private var state = State.LOADING
        set(value) {
            // The view changes are posted to the main thread, but the field is assigned at once.
            // Code that reads `state` right after assigning it therefore sees the new value before
            // the views have caught up.
            ClientUtils.mainHandler.post {
                with(vb) {
                    hintText.setVisible(value == State.LOADING || value == State.NOT_EMPTY)
                    recyclerView.setVisible(value == State.NOT_EMPTY)
                    emptyLayout.setVisible(value == State.EMPTY)
                    errVB.frameLayout.setVisible(value == State.ERROR)
                    progressLayout.setVisible(value == State.LOADING)
                    // With nothing to select, the action button is always enabled and labelled
                    // createNew. Only the list state recomputes its label and enabled flag from
                    // the selection.
                    if (value == State.EMPTY || value == State.ERROR) {
                        deleteButton.setVisible(false)
                        updateBottomPadding()
                        actionButton.isEnabled = true
                        actionButton.setText(R.string.createNew)
                        actionButton.setOnClickListener(BackupsSelectorClickListener(this@BackupsSelectorFragment, 2))
                    } else {
                        updateSelectionUi()
                        if (value == State.NOT_EMPTY) {
                            actionButton.setOnClickListener(BackupsSelectorClickListener(this@BackupsSelectorFragment, 1))
                        }
                    }
                }
            }
            field = value
        }
    // The action button's job on the list, once contacts access is granted.
    val restoreSelected: () -> Unit = {
        onNetworkAvailable {
            // The selection is read after navigating away. This relies on the adapter still
            // holding the chosen books at that point.
            progressDialog.dismissIfShowing()
            findNavController().navigate(2131361871, null, null)
            val books = adapter.selectedItems.values.toList()
            // Remember the selected books in the view model and start restoring them
            AppUtils.log("ContactsVM", "restoreBooks()")
            _contactsVM.restoreResult = books
            _contactsVM.restoreResult?.let { ContactManager.restoreProcessor.restore(it) }
        }
    }

    override val toolbarLayoutRes = R.layout.layout_back_toolbar
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.title)?.text =
            getString(R.string.contacts_cloud_backups)
        toolbar.findViewById<View?>(R.id.back)?.setOnClickListener(BackupsSelectorClickListener(this, 0))
    }

    override val contentLayoutRes = R.layout.fragment_contacts_restore

    /**
     * Each time the view is created, the restore state is reset to None. The delete button gets
     * its listener here, while the action button's listener depends on the current state.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) = with(vb) {
        super.onViewReady(view, savedInstanceState)
        recyclerView.layoutManager =
            LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL)
        recyclerView.adapter = adapter
        updateBottomPadding()
        adapter.selectionListener = { updateSelectionUi() }
        _contactsVM.backupsData.observe(viewLifecycleOwner) {
            state =
                if (it.isNotEmpty()) {
                    // Sorting by toString gives a stable order to diff against the current items.
                    // The full notifyDataSetChanged afterwards redraws every row on top of the
                    // animated diff.
                    val items = it.sortedBy { it.toString() }
                    val diffResult = DiffUtil.calculateDiff(
                        BookItemDiffCallback(
                            adapter.items,
                            items
                        )
                    )
                    adapter.items = items
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                    adapter.notifyDataSetChanged()
                    State.NOT_EMPTY
                } else State.EMPTY
        }
        _contactsVM.backupsErrorData.observe(viewLifecycleOwner) { event ->
            if (event?.handled == true) return@observe
            // When a list is already showing, the error leaves it in place and is only marked
            // handled. This is so a failed refresh does not hide books that loaded earlier.
            if (state != State.NOT_EMPTY) {
                state = State.ERROR
                // Only connection errors are retried, once the network is back
                if (event!!.content !is UnknownHostException && event.content?.cause !is UnknownHostException) {
                    event.handled = true
                    return@observe
                }
                // A connection error stays on the error screen until the network returns. At that
                // point it switches back to loading and requests the backups again.
                onNetworkAvailable {
                    state = State.LOADING
                    _contactsVM.loadBackups()
                }
            }
            event!!.handled = true
        }
        updateSelectionUi()
        _contactsVM.restoreStateLiveData.value = RestoreProcessor.RestoreState.None
        deleteButton.setOnClickListener(BackupsSelectorClickListener(this@BackupsSelectorFragment, 3))
    }

    override fun onResume() {
        super.onResume()
        _contactsVM.loadBackups()
        // Reassigning the same value reruns the setter. This re-applies the visibility and button
        // wiring for the current state.
        state = state
    }

    override fun navigateBack2() {
        navigateBackSafely()
    }

    /**
     * An empty selection disables both buttons, and their labels show the count, e.g. 0. Three
     * selected books enable both buttons and put 3 into each label.
     */
    private fun updateSelectionUi() = with(vb) {
        actionButton.isEnabled = adapter.selectedItems.isNotEmpty()
        actionButton.text = getString(R.string.contacts_select, adapter.selectedItems.size)
        deleteButton.isEnabled = adapter.selectedItems.isNotEmpty()
        deleteButton.text = getString(R.string.contacts_delete, adapter.selectedItems.size)
    }

    /**
     * The bottom inset for toasts is doubled while the delete button is visible. For example, an
     * offset of 48 becomes 96, so toasts clear both buttons.
     */
    private fun updateBottomPadding() = ToastHelper.setBottomPadding(
        activity,
        if (vb.deleteButton.isVisible) 2 * AppUtils.bottomOffset() else AppUtils.bottomOffset()
    )

    // The outcomes of the deletion BackupsActionListener starts.
    val onDeleteError: (Throwable) -> Unit = { throwable ->
        hideProgressDialog()
        handleError("deleteBooks", throwable)
    }

    /**
     * When every item was selected, the delete button is hidden before the list empties. The
     * padding then shrinks back to a single offset.
     */
    val onBooksDeleted: () -> Unit = {
        if (adapter.items.size == adapter.selectedItems.size) {
            vb.deleteButton.setVisible(false)
            updateBottomPadding()
        }
        val items = adapter.items - adapter.selectedItems.values.toList()
        DiffUtil.calculateDiff(BookItemDiffCallback(adapter.items, items)).let {
            adapter.items = items
            it.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        }
        adapter.notifyDataSetChanged()
        adapter.selectedItems.clear()
        _contactsVM.loadBackups()
        hideProgressDialog()
        ToastHelper.showSuccessShort(
            activity,
            getString(R.string.contacts_delete_result)
        )
    }

    override fun onDestroyView() {
        // The progress dialog is dismissed before the view goes, so it does not outlive the screen
        // that showed it.
        progressDialog.dismissIfShowing()
        super.onDestroyView()
    }
}
