/*
 * Shows the document wallet's persons in a RecyclerView with drag support, a control for starting
 * a new person, and taps that open a person's edit screen. While the view is at least STARTED,
 * persons are collected from the persons manager's flow. Each emission checks the count against a
 * persons limit stored in preferences, then switches the add control and storage hint. It also
 * replaces the adapter's items when they differ. One ItemTouchHelper is shared by the adapter and
 * the RecyclerView, and the adapter must exist before collection starts because each emission
 * reads adapter.items.
 */
package com.evsatro.evsatro.ui.docs.persons.reorder

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsPersonsReorderBinding
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import app.support2.SelectionListener
import app.auth.listeners.AnalyticsHolder
import android.view.HapticFeedbackConstants
import com.evsatro.sdk.documentwallet.persons.Person
import ui.persons.DocsPersonsEditFragmentArgs
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import persons.PersonsAdapter
import persons.ItemTouchCallback

class DocsPersonsReorderFragment : DocsOpBaseFragment() {
    override val toolbarLayoutRes: Int = R.layout.docs_persons_reorder_fragment_toolbar
    override val contentLayoutRes: Int = R.layout.docs_persons_reorder_fragment
    override val bottomNavEnabled: Boolean
        get() = false

    private val vb by viewBinding(FragmentDocsPersonsReorderBinding::bind)
    private lateinit var adapter: PersonsAdapter
    /**
     * Lazy, so the adapter and the RecyclerView get the same helper instance, whose callback
     * receives this fragment.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(ItemTouchCallback(this)) }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.ttl_reorder_folders)
        toolbar.findViewById<View>(R.id.backButton)?.setOnClickListener { navigateBackSafely() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // rootVM is prepared for a new person before navigating to the options dialog.
        vb.createPersonControl.setOnClickListener {
            rootVM.startNewPerson()
            findNavController().navigate(R.id.action_docs_persons_reorder_fragment_to_add_person_bucket_options_dialog)
        }
        vb.warningContainer.setBackgroundColor(Color.parseColor("#6A6D70"))
        vb.warningCautionText.text = getString(R.string.ttl_any_updates_to_persons_list).trim()
        vb.foldersRv.layoutManager = LinearLayoutManagerWrapper(requireContext())
        adapter = PersonsAdapter()
        // The adapter starts empty, so the first non-empty emission differs and triggers a
        // refresh.
        adapter.items = emptyList()
        vb.foldersRv.adapter = adapter
        // A tapped person opens its edit screen; the person is set on rootVM and also passed in the bundle.
        val onPerson = object : SelectionListener {
            override fun onItemClicked(position: Int, view: View?, value: Any?, key: Any?, longClick: Boolean) {
                AnalyticsHolder.INSTANCE.logEvent("person_edit_click", null)
                view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // The cast throws if value is null or not a Person.
                val item = value as Person
                rootVM.currentPerson = item
                val bundle = Bundle()
                bundle.putParcelable("person", DocsPersonsEditFragmentArgs(item).person)
                findNavController().navigate(2131362535, bundle, null)
            }

            override fun onItemUpdated(position: Int, value: Any?, key: Any?, selected: Boolean) {}
            override fun onSelectionModeChanged(enabled: Boolean) {}
        }
        // The controller forwards item interactions to onPerson; selectionEnabled is set to false
        // right after construction.
        adapter.itemController = ItemInteractionController(onPerson, adapter, false, true, 0).apply { selectionEnabled = false }
        adapter.touchHelper = itemTouchHelper
        // The helper is attached only after the adapter and touchHelper are set.
        vb.foldersRv.let { it1 -> itemTouchHelper.attachToRecyclerView(it1) }

        val personsFlow = App.documentWalletManager.personsManager.personsFlow
        val owner = viewLifecycleOwner
        // Collection uses viewLifecycleOwner, so it ends with the view; repeatOnLifecycle restarts
        // it on each STARTED and cancels it when STOPPED.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                personsFlow.collectLatest { items ->
                    // Once the persons limit is reached, adding is disabled and the storage hint is shown
                    val hasLimit = items.size >= Prefs2.prefs.getInt("document_wallet_persons_limit", 0)
                    // With a limit of 5, 5 items hide and disable the control and show the storage
                    // hint, while 4 items do the reverse. If the key is absent, the default 0
                    // makes any count, even zero, reach the limit.
                    vb.createPersonControl.visibility = if (hasLimit) View.INVISIBLE else View.VISIBLE
                    vb.createPersonControl.isEnabled = items.size < Prefs2.prefs.getInt("document_wallet_persons_limit", 0)
                    // The storage hint mirrors the add control's visibility, so only one of the
                    // two is visible.
                    vb.storageCta.setVisible(vb.createPersonControl.visibility == View.INVISIBLE)

                    // An equal list skips the rebind; otherwise notifyDataSetChanged redraws every
                    // row.
                    if (items != adapter.items) {
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
