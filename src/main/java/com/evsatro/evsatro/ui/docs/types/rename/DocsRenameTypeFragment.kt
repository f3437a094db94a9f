/*
 * Lets the user rename a document type, starting from the current name passed in the navigation
 * arguments. Text edits keep the save button's enabled state and a length counter in step. The
 * toolbar's save button is looked up in onToolbarReady and stored, and both updateFolderNameState
 * and saveChanges act on it only once it is set. Saving calls the document manager's
 * editDocumentType in a coroutine, then either opens the browse screen with the returned type or
 * goes back; failures are passed to handleError.
 */
package com.evsatro.evsatro.ui.docs.types.rename

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.databinding.FragmentDwTypeRenameBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.configureSearchField
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import app.ui.callback.DocsBrowseFragmentArgs
import foldername.FolderNameEditorActionListener
import foldername.FolderNameFocusListener
import kotlinx.coroutines.launch
import app.dispatch4.DispatchRunnable
import renametype.DocsRenameClickListener
import app.docs.rename.DocsRenameTypeFragmentArgs

class DocsRenameTypeFragment : DocsOpBaseFragment() {

    private val toolbarLayoutId = 2131558826
    private val typeNameLayoutId = 2131558555
    override val toolbarLayoutRes: Int get() = toolbarLayoutId

    /**
     * Stays null until onToolbarReady runs. While it is null, updateFolderNameState leaves the
     * enabled state alone and saveChanges does nothing.
     */
    private var saveButton: View? = null

    private val navArgsLazy: NavArgsLazy<DocsRenameTypeFragmentArgs> =
        navArgs<DocsRenameTypeFragmentArgs>()

    val vb: FragmentDwTypeRenameBinding by viewBinding(FragmentDwTypeRenameBinding::bind)

    /**
     * A bound reference to onBack, returned by getOnBackCallback, so a system back press leaves
     * the screen the same way onBack does.
     */
    private val onBackPressedCallback = ::onBack

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.folderNameContainer.setVisible(true)
        vb.folderNameTextEdit.setText(navArgsLazy.value.type.name)
        val focusListener = FolderNameFocusListener(1, this)
        vb.folderNameTextEdit.onFocusChangeListener = focusListener
        updateFolderNameState()

        vb.folderNameTextEdit.addTextChangedCallback { text: String ->
            val length = text.length
            // When the text starts with a space, the trimmed text is written back and the state
            // update is skipped for this call. Trimming also drops trailing spaces, so " ab "
            // becomes "ab".
            if (length > 0 && text.first() == ' ') {
                // Leading spaces are not allowed in the name
                vb.folderNameTextEdit.setText(vb.folderNameTextEdit.text?.trim())
            } else {
                updateFolderNameState()
            }
        }

        AppUtils.showKeyboard(vb.folderNameTextEdit)
        vb.folderNameTextEdit.postDelayed(
            DispatchRunnable(10, this), 55L
        )

        vb.folderNameTextEdit.configureSearchField()
        vb.folderNameTextEdit.setOnEditorActionListener(
            FolderNameEditorActionListener(this, 1)
        )
    }

    override fun onPause() {
        super.onPause()
        // Hides the progress dialog when the fragment pauses, so it does not stay up while a
        // rename is still running.
        hideProgressDialog()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(2131363483)?.text = getString(2132017239)
        toolbar.findViewById<View?>(2131363460)?.setOnClickListener(
            DocsRenameClickListener(this, 0)
        )
        saveButton = toolbar.findViewById(2131363472)
        saveButton?.setOnClickListener(DocsRenameClickListener(this, 1))
    }

    override val contentLayoutRes: Int get() = typeNameLayoutId

    override fun getOnBackCallback(): (() -> Unit) = onBackPressedCallback

    /** Leaves the screen without renaming. */
    fun onBack() {
        AppUtils.hideKeyboard(vb.folderNameTextEdit)
        navigateBackSafely()
    }

    fun updateFolderNameState() {
        // Save is enabled only for a non-empty name. The counter shows the current length over 40,
        // for example "7/40" for seven characters; no limit is enforced here.
        saveButton?.isEnabled = vb.folderNameTextEdit.length() > 0
        vb.counterTextView.text = "${vb.folderNameTextEdit.length()}/40"
    }

    fun saveChanges() {
        // Nothing happens when the button is missing or disabled, so an empty name is never
        // submitted. An unchanged name skips the manager call and simply leaves the screen.
        saveButton?.let { btn ->
            if (btn.isEnabled) {
                AppUtils.hideKeyboard(vb.folderNameTextEdit)
                if (vb.folderNameTextEdit.text.toString() == navArgsLazy.value.type.name) {
                    onBack()
                } else {
                    showMessageRes(2132018370)
                    // The coroutine runs in lifecycleScope, so it is cancelled with the fragment's
                    // lifecycle. The progress dialog is hidden here only on success; errors go to
                    // handleError instead.
                    lifecycleScope.launch {
                        try {
                            val documentManager = App.documentWalletManager.documentManager
                            val type = documentManager.editDocumentType(
                                navArgsLazy.value.type.id,
                                vb.folderNameTextEdit.text.toString()
                            )
                            hideProgressDialog()
                            // The navigateToBrowse argument decides the exit. When it is set, the
                            // browse screen opens with the type returned by editDocumentType;
                            // otherwise the screen simply goes back.
                            if (navArgsLazy.value.navigateToBrowse) {
                                findNavController()
                                    .navigate(
                                        2131361938,
                                        DocsBrowseFragmentArgs(type).toBundle()
                                    )
                            } else {
                                onBack()
                            }
                        } catch (th: Throwable) {
                            handleError("editDocumentType", th)
                        }
                    }
                }
            }
        }
    }
}
