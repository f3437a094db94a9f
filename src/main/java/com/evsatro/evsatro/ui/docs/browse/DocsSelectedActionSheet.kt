/*
 * Shows a bottom sheet with how many docs are selected and two buttons whose clicks run callbacks
 * set by the caller. The selection comes from the view model owned by the docs root fragment, so
 * the sheet reflects changes made on that screen while it is open.
 */
package com.evsatro.evsatro.ui.docs.browse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetDocsSelectedBinding
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.ui.docs.DocsRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DocsSelectedActionSheet : BottomSheetDialogFragment(R.layout.sheet_docs_selected) {

    private val vb by viewBinding(SheetDocsSelectedBinding::bind)

    // The view model is shared with the docs root fragment on top of the activity's back stack
    private val vm: DocsRootVM by lazy {
        // This requires the top fragment to be a DocsRootFragment when the view model is first
        // read, which happens in onViewCreated.
        ViewModelProvider(
            requireActivity().supportFragmentManager.getTopFragment() as DocsRootFragment
        )[DocsRootVM::class.java]
    }

    /**
     * The caller must assign these callbacks; while one is null, its button does nothing.
     */
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null

    /**
     * Dismissing here closes the sheet whenever the host leaves the foreground.
     */
    override fun onPause() {
        dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.selectedItemsFlow.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts on return.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectLatest { selectedItems ->
                        vb.selectedCount.text = selectedItems.size.toString()
                        // The size is passed twice: once to pick the plural form and once as the
                        // format argument.
                        vb.selectedTitle.text =
                            resources.getQuantityString(
                                R.plurals.FILES_selected_P,
                                selectedItems.size,
                                selectedItems.size
                            )
                    }
                }
            }
        }

        vb.btnPrimary.setOnClickListener { onPrimaryAction?.invoke() }
        vb.btnSecondary.setOnClickListener { onSecondaryAction?.invoke() }
    }
}
