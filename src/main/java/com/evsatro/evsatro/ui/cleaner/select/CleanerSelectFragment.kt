/*
 * Shows the items found by the cleaner of the type passed in the navigation arguments and lets the
 * user choose which of them stay selected. The selection is the list that CleanerHelper keeps for
 * that cleaner type, which the fragment reads afresh on every access. The toolbar checkbox selects
 * all or none, the adapter reports single-row toggles, and both paths end in updateTitle, which
 * shows the selected count. The toolbar arrow and the bottom button both run the back callback
 * supplied by the base fragment.
 */
package com.evsatro.evsatro.ui.cleaner.select

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCleanerSelectBinding
import com.evsatro.evsatro.ui.cleaner.CleanerBaseFragment
import com.evsatro.evsatro.ui.cleaner.CleanerHelper
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.sdk.cleaner.Cleaner
import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.TrashItem
import com.google.android.material.appbar.MaterialToolbar
import app.selection.CleanerSelectFragmentArgs
import app.selection.TrashAdapter

class CleanerSelectFragment : CleanerBaseFragment() {

    private val navArgs: CleanerSelectFragmentArgs by navArgs()
    override val layoutId = R.layout.fr_cleaner_select_type0or2
    override val toolbarLayoutRes: Int get() = R.layout.custom_toolbar_type3
    private val vb: FragmentCleanerSelectBinding by viewBinding(FragmentCleanerSelectBinding::bind)

    private var toolbarTitle: TextView? = null

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbarTitle = toolbar.findViewById(R.id.ctb3_title)

        toolbar.findViewById<View?>(R.id.ctb3_nav_button)?.setOnClickListener {
            backButtonClick()
        }
        // Checking copies every analyzed item into the selection and unchecking empties it; if
        // analysis has not finished, analyzedItems is null and checking also leaves the selection
        // empty.
        toolbar.findViewById<AppCompatCheckBox?>(R.id.ctb3_checkbox)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedItems.clear()
                analyzedItems?.let { selectedItems.addAll(it) }
            } else {
                selectedItems.clear()
            }
            // A full rebind is needed because the check state of any row may have changed.
            adapter.notifyDataSetChanged()
            updateTitle()
        }
    }

    // Items of the cleaner for this type, available only once it has finished analyzing.
    private val analyzedItems by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if CleanerHelper has no cleaner for this type; because the value is lazy, the
        // state is read once, so a later Analyzed state is not picked up.
        val cleaner: Cleaner = CleanerHelper.getCleaners()[navArgs.cleanerType]!!
        (cleaner.stateFlow.value as? CleanerState.Analyzed<*>)?.items
    }

    /**
     * Starts with an empty list and a placeholder selection; onViewReady swaps in the real items
     * and the CleanerHelper list.
     */
    private val adapter = TrashAdapter().apply {
        items = emptyList<TrashItem>()
        selectedItems = mutableListOf<TrashItem>()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.recyclerView.apply {
            layoutManager = LinearLayoutManagerWrapper(requireActivity(), LinearLayoutManager.VERTICAL, false)
            adapter = this@CleanerSelectFragment.adapter
            isNestedScrollingEnabled = false
        }

        adapter.onSelectionChanged = {
            updateTitle()
        }

        // Gives the adapter the CleanerHelper list for this type.
        adapter.selectedItems = selectedItems

        // When analysis has not finished, the list stays empty.
        analyzedItems?.let {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        vb.button.setOnClickListener {
            backButtonClick()
        }
        updateTitle()
    }

    private fun backButtonClick() {
        getOnBackCallback()?.invoke()
    }

    /**
     * Throws if CleanerHelper has no list for this cleaner type.
     */
    private val selectedItems: MutableList<TrashItem>
        get() = CleanerHelper.analyzedItems[navArgs.cleanerType]!!

    /**
     * Does nothing until onToolbarReady has found the title view; the count is passed both to
     * choose the plural form and as the format argument.
     */
    private fun updateTitle() {
        toolbarTitle?.apply {
            text = this@CleanerSelectFragment.resources.getQuantityString(
                R.plurals.cleaner_selected_count,
                selectedItems.size,
                selectedItems.size,
            )
        }
    }
}
