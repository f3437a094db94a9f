/*
 * Shows the wallet's document types for one owner, in a three-column grid under a row of owner
 * chips. A chip click stores the owner in App.currentAudioTitle, App.currentAudioArtist and
 * rootVM.currentPerson, then fetches again; rootVM.personsFlow states reach the grid only when
 * their ownerId matches App.currentAudioTitle. Long-press selection is tracked in the companion
 * list selectedDocumentTypes, which the top-level listener functions at the end read for delete
 * and rename. Wallet deletion starts in rootVM.deleteWallet, and its progress comes back through
 * deleteWalletFlow, which on success switches the root to NO_WALLET.
 */
package com.evsatro.evsatro.ui.docs.types

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.docs.rename.DocsRenameTypeFragmentArgs
import app.support2.SelectionListener
import app.ui.callback.DocsBrowseFragmentArgs
import app.ui.events.DialogCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsTypesBinding
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.documentwallet.document.data.DocumentType
import com.evsatro.sdk.documentwallet.persons.Person
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import docstate.PersonsError
import docstate.PersonsLoading
import docstate.PersonsSuccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import walletstate.DeleteWalletFailure
import walletstate.DeleteWalletLoading
import walletstate.DeleteWalletSuccess

/**
 * The wallet's document types (its folders) of the current owner: the wallet itself or one of its
 * persons, picked in the row above the grid. A type opens its documents; a long press selects types
 * to delete or rename; the menu holds the wallet's settings and its deletion.
 */
class DocsTypesFragment : DocsOpBaseFragment() {

    /**
     * Kept in the companion so the top-level listener functions can read it without the fragment.
     * Every instance shares it, and it is emptied whenever selection mode turns on or off.
     */
    companion object {
        /** The types selected in the grid, in the order they were picked. */
        val selectedDocumentTypes = arrayListOf<DocumentType>()
    }

    override val toolbarLayoutRes: Int = R.layout.toolbar_docs_types
    override val contentLayoutRes: Int = R.layout.fragment_docs_types
    override val bottomNavEnabled: Boolean get() = true

    private val vb by viewBinding(FragmentDocsTypesBinding::bind)

    /**
     * Assigned in onViewReady; selectedFoldersCancelListener and deleteSelectedTypes reach it only
     * after that.
     */
    lateinit var typesAdapter: DocsTypesAdapter

    private val selectionListener = object : SelectionListener {
        override fun onItemClicked(position: Int, view: View, model: Any?, payload: Any?, inSelectionMode: Boolean) {
            val type = model as? DocumentType ?: return
            // The inSelectionMode flag is not checked here, so this opens the browse screen with
            // the tapped type as its argument.
            findNavController().navigate(R.id.action_global_docs_browse, DocsBrowseFragmentArgs(type).toBundle())
        }

        override fun onSelectionModeChanged(inSelectionMode: Boolean) {
            // Emptied on entering and on leaving selection mode, so each selection session starts
            // from a count of zero.
            selectedDocumentTypes.clear()
            setActionMode(inSelectionMode)
        }

        override fun onItemUpdated(position: Int, itemToRemove: Any?, itemToInsert: Any?, inSelectionMode: Boolean) {
            val type = itemToRemove as? DocumentType ?: return
            // When the flag is true the type is appended; otherwise it is removed, and removing a
            // type not in the list changes nothing.
            if (inSelectionMode) selectedDocumentTypes.add(type) else selectedDocumentTypes.remove(type)
            setSelectedCount(selectedDocumentTypes.size)
        }
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        // With no person chosen, App.currentAudioArtist is null (ownerChip sets it from a null
        // person), so the generic title shows.
        toolbar.findViewById<TextView>(R.id.docs_types_title)?.text = App.currentAudioArtist ?: getString(R.string.docs_types_title)
        toolbar.findViewById<View>(R.id.docs_types_menu)?.setOnClickListener(DocsTypesClickListener(this, 0))
        toolbar.findViewById<View>(R.id.docs_types_persons)?.setOnClickListener {
            findNavController().navigate(R.id.action_docsTypesFragment_to_docsPersonsReorderFragment)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        typesAdapter = DocsTypesAdapter(viewLifecycleOwner)
        typesAdapter.selectionController = ItemInteractionController(selectionListener, typesAdapter, true, true, 0)
        // Three columns per row.
        vb.typesList.layoutManager = GridLayoutManager(requireContext(), 3)
        vb.typesList.adapter = typesAdapter
        vb.addTypeButton.setOnClickListener(DocsTypesClickListener(this, 2))
        vb.selectionActionsButton.setOnClickListener(DocsTypesClickListener(this, 4))
        vb.cancelSelectionButton.setOnClickListener { typesAdapter.selectionController?.setMultipleChoice(false) }
        // Nothing here stops the spinner; the fetchDocumentTypesFlow collector below does that.
        vb.swipeRefresh.setOnRefreshListener { rootVM.fetchPersonsAndDocumentTypes(viewLifecycleOwner, false) }

        val owner = viewLifecycleOwner
        // All four collectors run only while the view is at least STARTED and restart on return;
        // collectLatest drops unfinished work on an older value when a newer one arrives.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rootVM.personsFlow.collectLatest { state ->
                    // A state of another owner is left over from before the owner changed.
                    when (state) {
                        is PersonsLoading -> if (state.ownerId == App.currentAudioTitle) showTypes(null, null)
                        is PersonsSuccess -> if (state.ownerId == App.currentAudioTitle) showTypes(state.types, null)
                        is PersonsError -> if (state.ownerId == App.currentAudioTitle) showTypes(null, state.error)
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission stops the pull-to-refresh spinner, whatever it contains.
                rootVM.fetchDocumentTypesFlow.collectLatest { vb.swipeRefresh.isRefreshing = false }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The chip row is rebuilt on every change of the persons list.
                App.documentWalletManager.personsManager.personsFlow.collectLatest { showPersons(it) }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rootVM.deleteWalletFlow.collectLatest { event ->
                    when (val state = event?.consume(true)) {
                        DeleteWalletLoading -> showProgressDialog(getString(R.string.doc_delete_wallet_progress))
                        DeleteWalletSuccess -> {
                            hideProgressDialog()
                            // showScreen pops the whole wallet graph, so no wallet screen stays on
                            // the back stack.
                            navFragment.showScreen(DocsRootFragment.DocsRootScreens.NO_WALLET)
                        }
                        is DeleteWalletFailure -> handleError("deleteWallet", state.error)
                        else -> Unit
                    }
                }
            }
        }
        // The first fetch when the view is created passes true, like a chip click; pull-to-refresh
        // and deletion pass false.
        rootVM.fetchPersonsAndDocumentTypes(owner, true)
    }

    /**
     * Selection mode swaps the add button for the selection bar; onActionModeEnded swaps them
     * back.
     */
    override fun onActionModeStarted() {
        vb.selectionBar.setVisible(true)
        vb.addTypeButton.setVisible(false)
    }

    override fun onActionModeEnded() {
        vb.selectionBar.setVisible(false)
        vb.addTypeButton.setVisible(true)
    }

    override fun setSelectedCount(count: Int) {
        // The plural form follows count; 3 selects the "many" form, showing 3.
        vb.selectionCount.text = resources.getQuantityString(R.plurals.docs_types_selected, count, count)
    }

    /**
     * Cases: (null, null) shows only the progress; (null, error) shows the error text; (empty
     * list, null) shows the empty text; a non-empty list fills the grid. On loading or error the
     * adapter keeps its previous types, because it is replaced only when types is non-null.
     */
    private fun showTypes(types: List<DocumentType>?, error: Throwable?) {
        vb.progress.setVisible(types == null && error == null)
        vb.errorText.setVisible(error != null)
        vb.emptyText.setVisible(types?.isEmpty() == true)
        if (types != null) {
            typesAdapter.types = types
            typesAdapter.notifyDataSetChanged()
        }
    }

    /** The owners to pick from: the wallet itself, then its persons in their order. */
    private fun showPersons(persons: List<Person>) {
        vb.personsChips.removeAllViews()
        // The first chip has a null person and stands for the wallet's own documents.
        vb.personsChips.addView(ownerChip(getString(R.string.docs_types_my_documents), null))
        persons.forEach { vb.personsChips.addView(ownerChip(it.name, it)) }
    }

    private fun ownerChip(label: String, person: Person?): Chip = Chip(requireContext()).apply {
        text = label
        isCheckable = true
        // Checked when its person id equals App.currentAudioTitle; for the wallet chip both are
        // null when no person is chosen.
        isChecked = person?.id == App.currentAudioTitle
        setOnClickListener {
            App.currentAudioTitle = person?.id
            App.currentAudioArtist = person?.name
            rootVM.currentPerson = person
            // Leaves selection mode, since the selected types belong to the previous owner.
            typesAdapter.selectionController?.setMultipleChoice(false)
            // Only the clicked chip ends up checked; all others are unchecked.
            for (i in 0 until vb.personsChips.childCount) {
                (vb.personsChips.getChildAt(i) as Chip).isChecked = vb.personsChips.getChildAt(i) === this
            }
            toolbar?.findViewById<TextView>(R.id.docs_types_title)?.text = person?.name ?: getString(R.string.docs_types_title)
            // Fetch for the new owner; states still arriving for the old owner fail the ownerId
            // check in the collector and are ignored.
            rootVM.fetchPersonsAndDocumentTypes(viewLifecycleOwner, true)
        }
    }

    /** Deletes the selected document types, then reads the list again. */
    suspend fun deleteSelectedTypes(activity: FragmentActivity) {
        // A snapshot, so later changes to the shared list during the suspending deletes do not
        // affect the loop or the count.
        val types = selectedDocumentTypes.toList()
        showProgressDialog(getString(R.string.docs_types_deleting))
        try {
            // Types are deleted one at a time in pick order; a throw stops the loop, earlier
            // deletions stay done, later ones are not tried, and the success toast is skipped.
            types.forEach { App.documentWalletManager.documentManager.deleteDocumentType(it.id) }
            hideProgressDialog()
            // The count is the number attempted, for example 2 deleted types give the plural form
            // for 2.
            ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.docs_toastDeleted, types.size, types.size))
        } catch (e: Throwable) {
            handleError("deleteDocumentType", e)
        }
        // Runs after success and after failure alike: selection mode ends and the list is fetched
        // again.
        typesAdapter.selectionController?.setMultipleChoice(false)
        rootVM.fetchPersonsAndDocumentTypes(viewLifecycleOwner, false)
    }
}

/** The wallet menu's settings entry (shown where biometrics are available). */
fun typesActionSheetConfirmListener(fragment: DocsTypesFragment): () -> Unit = {
    fragment.findNavController().navigate(R.id.action_docsTypesFragment_to_docsSettingsFragment)
}

/** The wallet menu's delete entry: asks first, then deletes the wallet. */
fun typesActionSheetCancelListener(activity: FragmentActivity, fragment: DocsTypesFragment): () -> Unit = {
    DialogHelper.showTextDialog(
        activity,
        activity.getString(R.string.docs_delete_wallet_title),
        activity.getString(R.string.docs_delete_wallet_message),
        R.string.docs_delete_wallet,
        R.string.docs_cancel,
        object : DialogCallback {
            // The positive button: the deletion was accepted.
            override fun onCancel() {
                // The outcome arrives through deleteWalletFlow, collected in onViewReady.
                fragment.rootVM.deleteWallet()
            }

            // The other button leaves the wallet as it is.
            override fun onConfirm() {
            }
        },
        true
    )
}

/** The selected types' delete entry: asks first, naming the type when one is selected. */
fun selectedFoldersConfirmListener(fragment: DocsTypesFragment, activity: FragmentActivity, typeName: String): () -> Unit = {
    val count = DocsTypesFragment.selectedDocumentTypes.size
    DialogHelper.showTextDialog(
        activity,
        if (typeName.isNotEmpty()) activity.getString(R.string.docs_delete_type_title, typeName)
        else activity.resources.getQuantityString(R.plurals.docs_delete_types_title, count, count),
        activity.getString(R.string.docs_delete_types_message),
        R.string.docs_delete,
        R.string.docs_cancel,
        SelectedFoldersCallback(activity, fragment),
        true
    )
}

/** The selected type's rename entry. */
fun selectedFoldersCancelListener(fragment: DocsTypesFragment): () -> Unit = {
    DocsTypesFragment.selectedDocumentTypes.firstOrNull()?.let { type ->
        fragment.typesAdapter.selectionController?.setMultipleChoice(false)
        // Only the first type in pick order is renamed, even when several are selected; selection
        // mode ends before navigating, and with nothing selected nothing happens.
        fragment.findNavController().navigate(R.id.docsRenameDocsTypeFragment, DocsRenameTypeFragmentArgs(type, false).toBundle())
    }
}
