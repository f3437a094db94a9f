/*
 * Runs the screen that creates a document type from a typed name and a grid of picked files. Picks
 * arrive through the companion: newInstance merges them into the shared selectedUris list and, if
 * a screen is registered as instance, refreshes its grid, while pendingUris holds picks until
 * onResume merges them. update keeps saving enabled only while the name is non-empty.
 * onSaveChanges creates the type, hands selectedUris to the nav fragment and opens the new type.
 * The grid's column count follows TimelineSpanController and configuration changes.
 */
package com.evsatro.evsatro.ui.docs.types.create

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDwTypeCreateBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.scanner.clearTempFolders
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.configureSearchField
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import createtype.PickedFilesAdapter
import foldername.FolderNameEditorActionListener
import foldername.FolderNameFocusListener
import decoration.SpacingItemDecoration
import app.ui.helper.TimelineSpanController
import kotlinx.coroutines.launch
import app.ui.callback.DocsBrowseFragmentArgs

class DocsCreateTypeFragment : DocsOpBaseFragment() {

    companion object {
        /**
         * Set at the end of onViewReady and cleared in onDestroy, so newInstance refreshes only a
         * screen whose view has been set up.
         */
        var instance: DocsCreateTypeFragment? = null
        /**
         * Shared by every screen of this class and kept until onBack clears it; onViewReady hands
         * it to the adapter.
         */
        val selectedUris = arrayListOf<Uri>()

        /** Files for a new type that arrived while no create screen showed them (a scan). */
        var pendingUris: List<Uri> = emptyList()

        /**
         * Adds files picked for the new type to its selection and shows them on the open screen.
         */
        fun newInstance(uris: List<Uri>) {
            // Each incoming Uri is checked against the list as it was before the call: with [a, b]
            // selected, adding [b, c] appends only c.
            selectedUris.addAll(uris.filterNot { it in selectedUris })
            // With no screen registered, the Uris only wait in selectedUris and appear once a
            // screen gives the list to its adapter.
            instance?.onUrisAdded()
        }
    }

    override val toolbarLayoutRes: Int = 2131558820
    override val contentLayoutRes: Int = 2131558554

    override fun getOnBackCallback(): () -> Unit = onBackPressedCallback

    val binding by viewBinding(FragmentDwTypeCreateBinding::bind)
    private lateinit var spanChangeDetector: TimelineSpanController
    private lateinit var layoutManager: GridLayoutManager
    private var saveButton: View? = null

    private val adapter by lazy {
        PickedFilesAdapter(::onDeleteItem)
    }

    private val onBackPressedCallback = ::onBack

    private fun onDeleteItem(uri: Uri) {
        // The index is read before the removal so the adapter can be told which row went, and an
        // unknown Uri notifies no row.
        val position = adapter.uris.indexOf(uri)
        adapter.uris.remove(uri)
        if (position >= 0) {
            adapter.notifyItemRangeRemoved(position, 1)
        }
        // update is posted to the RecyclerView's queue, so it runs after this method returns.
        binding.recyclerView.post(::update)
        selectedUris.remove(uri)
    }

    private fun onBack() {
        // Leaving discards the temporary folders and the selection, so the next create screen
        // starts empty.
        clearTempFolders()
        selectedUris.clear()
        navigateBackSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        hideProgressDialog()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.text)?.text = getString(2132018086)
        toolbar.findViewById<View>(R.id.backButton)?.setOnClickListener(
            DocsCreateTypeClickListener(this, 1)
        )
        saveButton = toolbar.findViewById<View>(R.id.menu_action)
        saveButton?.setOnClickListener(DocsCreateTypeClickListener(this, 2))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        binding.addButton.setOnClickListener(
            DocsCreateTypeClickListener(
                this,
                0
            )
        )
        // The controller reports new column counts through onSpanChanged, and it must exist before
        // the layout manager because that takes its first span from it.
        spanChangeDetector =
            TimelineSpanController(requireContext(), binding.recyclerView) { onSpanChanged(it as Int) }

        binding.hint.setVisible(true)

        layoutManager = GridLayoutManager(context, spanChangeDetector.currentSpan()).apply {
            binding.recyclerView.layoutManager = this
        }
        // Run once here so the adapter gets the starting column count before the first layout.
        onSpanChanged(layoutManager.spanCount)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        val margin = 7.dpToPx()
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(margin)
        )

        binding.folderNameTextEdit.onFocusChangeListener = FolderNameFocusListener(0, this)
        update()

        binding.folderNameTextEdit.addTextChangedCallback { s ->
            // A leading space is trimmed away at once
            if (s.isNotEmpty() && s.first() == ' ') {
                // setText fires this callback again with the trimmed text, which then reaches
                // update().
                binding.folderNameTextEdit.setText(binding.folderNameTextEdit.text?.trimStart())
            } else {
                update()
            }
        }

        // Assigned before instance is set, so a newInstance call can only notify an adapter that
        // already holds the list.
        adapter.uris = selectedUris
        instance = this

        binding.folderNameTextEdit.configureSearchField()
        binding.folderNameTextEdit.setOnEditorActionListener(FolderNameEditorActionListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Files scanned for the new type join its selection.
        if (pendingUris.isNotEmpty()) {
            // Scanned Uris are merged once and then dropped, so a later resume does not add them
            // again.
            newInstance(pendingUris)
            pendingUris = emptyList()
        }
        update()
    }

    private fun onUrisAdded() {
        adapter.notifyDataSetChanged()
        update()
    }

    fun onSaveChanges() {
        // Stops when there is no save button yet or it is disabled, which update does while the
        // name is empty.
        if (saveButton?.isEnabled != true) return
        AppUtils.hideKeyboard(binding.folderNameTextEdit)
        showMessageRes(2132018280)
        lifecycleScope.launch {
            try {
                // The name is trimmed at both ends, and because leading spaces are already removed
                // while typing, this mostly strips trailing ones.
                val type = App.documentWalletManager.documentManager.createDocumentType(
                    binding.folderNameTextEdit.text.toString().trim(),
                    App.currentAudioTitle
                )
                hideProgressDialog()
                ToastHelper.showSuccessShort(
                    requireActivity(),
                    getString(2132018291)
                )
                // The nav fragment gets the new type's id and the selection before the browse
                // screen opens for that type.
                navFragment.onDocumentTypeCreated(type.id, selectedUris)
                findNavController().navigate(
                    R.id.action_global_docs_browse,
                    DocsBrowseFragmentArgs(type).toBundle()
                )
            } catch (e: Throwable) {
                // Any failure from creation through navigation goes to handleError under the tag
                // createDocumentType.
                handleError("createDocumentType", e)
            }
        }
    }

    private fun update() {
        // For example, the name Tax enables saving and shows 3/40, while an empty name disables
        // saving and shows 0/40.
        saveButton?.isEnabled = binding.folderNameTextEdit.length() > 0
        binding.counterText.text = "${binding.folderNameTextEdit.length()}/40"
    }

    private fun onSpanChanged(span: Int) {
        val s = span
        // Item widths are recomputed only when the count differs from the adapter's, but the span
        // and layout are refreshed on every call.
        if (s != adapter.spanCount) {
            val t = adapter
            t.spanCount = s
            // Item width so that the columns and their 16dp gaps fill the screen
            t.itemWidth = (AppUtils.getScreenWidth() - ((s + 1) * 16.dpToPx())) / s
            t.updateItemWidth()
        }
        layoutManager.setSpanCount(s)

        layoutManager.requestLayout()
        binding.recyclerView.invalidateItemDecorations()
        binding.recyclerView.invalidate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation or size change can change the column count, so it is read again from the
        // controller.
        onSpanChanged(spanChangeDetector.currentSpan())
    }

}
