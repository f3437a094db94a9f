/*
 * Lets the user edit a family member's name, passed in through navigation arguments, and saves it
 * through PhotosBlockingOperationHandler. The toolbar's done button and the keyboard's done action
 * both lead to onSaveChanges. The button is enabled only while the field holds text. onSaveChanges
 * either leaves at once when the name is unchanged or runs the save in a coroutine behind a
 * progress dialog. The close button, the system back callback and a finished save all end in
 * onBack, which hides the progress dialog before navigating back. Saving depends on onToolbarReady
 * having set saveButton, because a null button counts as disabled.
 */
package com.evsatro.evsatro.ui.photos.family

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentFamilyMemberRenameBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.configureSearchField
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import app.family.nav.FamilyMemberRenameFragmentArgs
import kotlinx.coroutines.launch
import app.photos.action.FamilyMemberRef

class FamilyMemberRenameFragment : PhotosBaseFragment() {

    private val navArgsDelegate by navArgs<FamilyMemberRenameFragmentArgs>()

    private val vb by viewBinding(FragmentFamilyMemberRenameBinding::bind)

    /**
     * Holds a reference to onBack, so getOnBackCallback returns the same function each time and
     * system back takes the close button's path.
     */
    private val onBackPressedCallback: () -> Unit = ::onBack

    /**
     * Stays null until onToolbarReady runs; updateNameState then skips the enable toggle and
     * onSaveChanges does nothing.
     */
    private var saveButton: View? = null

    override val toolbarLayoutRes: Int = R.layout.toolbar_data_preparing

    /** Set once the user leaves while a save is still shown as in progress. */
    private var skipOutGoingEvent = false

    private fun onBackPressed() {
        skipOutGoingEvent = true
        hideProgressDialog()
    }

    /**
     * Runs onBackPressed to hide the progress dialog, then navigates back.
     */
    private fun onBack() {
        onBackPressed()
        navigateBackSafely()
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.text = getString(R.string.family_edit_name)
        toolbar.findViewById<View>(R.id.btn_close)?.setOnClickListener { onBack() }
        saveButton = toolbar.findViewById<View>(R.id.btn_done)
        saveButton?.setOnClickListener { onSaveChanges() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.background.setVisible(true)

        vb.textEdit.setText(navArgsDelegate.item.name)
        // Selecting the whole name on focus lets typing replace it; empty text is skipped because
        // there is nothing to select.
        vb.textEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vb.textEdit.text?.also { _text ->
                    if (_text.isNotEmpty()) {
                        vb.textEdit.setSelection(0, _text.length)
                    }
                }
            }
        }
        // Runs once before the text callback is attached, so the counter reflects the prefilled
        // name: "Anna" gives "4/40".
        updateNameState()
        // A name made only of spaces is not accepted: the text is trimmed back instead
        vb.textEdit.addTextChangedCallback { changed ->
            val _text = changed.orEmpty()
            // Three typed spaces are non-empty but blank, so the field is reset to their trimmed
            // form, which is empty; empty or non-blank text only refreshes the button and counter.
            if (!(_text.isNotEmpty() && _text.isBlank())) {
                updateNameState()
            } else {
                vb.textEdit.setText(vb.textEdit.text?.trim())
            }
        }
        AppUtils.showKeyboard(vb.textEdit)
        // After 55 ms a down and then an up event at the field's top-left corner simulate a tap on
        // it, alongside the showKeyboard call above.
        vb.textEdit.postDelayed({
            vb.textEdit.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, 0f, 0f, 0
                )
            )
            vb.textEdit.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 0f, 0f, 0
                )
            )
        }, 55L)

        vb.textEdit.configureSearchField()
        // Only the done action saves and is consumed; any other action returns false and is left
        // to default handling.
        vb.textEdit.setOnEditorActionListener { textView, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                onSaveChanges()
                true
            } else false
        }
    }

    private fun updateNameState() {
        // The button is enabled for one character or more; the counter shows the current length
        // over 40, so 12 characters read "12/40".
        saveButton?.isEnabled = vb.textEdit.length() > 0
        vb.tvNameCount.text = "${vb.textEdit.length()}/40"
    }

    fun onSaveChanges() {
        // A disabled or not yet assigned button blocks saving, which also covers the keyboard's
        // done action on an empty field.
        if (saveButton?.isEnabled == true) {
            AppUtils.hideKeyboard(vb.textEdit)

            // The comparison is exact and untrimmed, so "Anna " differs from "Anna" and is sent as
            // a new name.
            if (vb.textEdit.text.toString() == navArgsDelegate.item.name) {
                onBack()
            } else {
                showProgressDialog(getString(R.string.family_saving))
                // The coroutine is tied to the fragment's lifecycle, and the new name is read from
                // the field when the request is built.
                lifecycleScope.launch {
                    try {
                        PhotosBlockingOperationHandler.handleCoroutineOperation(
                            FamilyMemberRef(
                                navArgsDelegate.item.idFamily,
                                navArgsDelegate.item.id,
                                vb.textEdit.text.toString()
                            )
                        )
                        hideProgressDialog()
                        onBack()
                    } catch (t: Throwable) {
                        // On failure the error goes to handleError with this tag and onBack is not
                        // called, so the screen stays open for another attempt.
                        handleError("EditFamilyMember", t)
                    }
                }
            }
        }
    }

    override val contentLayoutRes: Int = R.layout.fragment_family_member_rename

    override fun getOnBackCallback(): (() -> Unit) = onBackPressedCallback
}
