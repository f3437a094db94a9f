/*
 * Screen for creating a person. As the user types, it keeps the shared view model's currentPerson
 * name up to date and redraws the avatar initials. Creation starts through rootVM.createPerson
 * from either the toolbar action text or the save button. Progress and the result come back
 * through createPersonFlow, which is collected while the view is started. Success shows a toast
 * and navigates back, and failure goes to handleError. rootVM.currentPerson must already be set
 * when the view becomes ready, since it is dereferenced with !!.
 */
package com.evsatro.evsatro.ui.docs.persons.create

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import app.binding.FragmentDocsPersonsCreateBinding
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.result.Failure
import app.ui.result.InProgress
import app.ui.result.State2

class DocsPersonsCreateFragment : DocsOpBaseFragment() {
    override val toolbarLayoutRes = R.layout.toolbar_docs_persons_create
    override val contentLayoutRes = R.layout.fragment_docs_persons_create

    private val vb by viewBinding(FragmentDocsPersonsCreateBinding::bind)
    private var backButton: View? = null

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.apply {
            this.text = getString(R.string.docs_persons_create_title)
        }
        // The back button is kept in a field so the flow collector can disable it while creation
        // is in progress.
        backButton = toolbar.findViewById<View>(R.id.back)?.apply {
            setOnClickListener { navigateBackSafely() }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Precondition: a person must already be set in the view model, or this throws.
        val person = rootVM.currentPerson!!
        vb.avatar.setBackgroundColor(Color.parseColor(person.colorId))
        updateAvatarInitials()

        vb.actionText.apply {
            isEnabled = person.name.isNotBlank()
            setOnClickListener { rootVM.currentPerson?.let { rootVM.createPerson(it.name, it.colorId) } }
        }

        vb.editName.apply {
            setText(person.name)
            addTextChangedCallback { text ->
                // A name must not start with whitespace
                if (text.isNotEmpty() && text.first().isWhitespace()) {
                    // A leading whitespace run is stripped, so " Ann" becomes "Ann" and a lone " "
                    // becomes empty. The model is only updated in the else branch, never with the
                    // rejected text.
                    setText(if (text.length > 1) text.trimStart() else "")
                    vb.actionText.isEnabled = false
                    vb.saveButton.disabled = true
                } else {
                    vb.actionText.isEnabled = text.isNotBlank()
                    // copy keeps the existing colorId and replaces only the name.
                    rootVM.currentPerson = rootVM.currentPerson?.copy(name = text)
                    vb.saveButton.disabled = text.isBlank()
                    updateAvatarInitials()
                }
            }
        }

        vb.saveButton.apply {
            setOnClickListener { rootVM.currentPerson?.let { rootVM.createPerson(it.name, it.colorId) } }
        }

        val createPersonFlow = rootVM.createPersonFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view goes below STARTED and restarts on the next start.
            // collectLatest cancels handling of an older status when a newer one arrives.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                createPersonFlow.collectLatest { status ->
                    status.consume(false)?.let { state ->
                        val inProgress = state is InProgress
                        vb.saveButton.setInProgress(inProgress)
                        // Even after progress ends, the action text stays disabled if the current
                        // name is blank.
                        vb.actionText.isEnabled = !inProgress && rootVM.currentPerson!!.name.isNotBlank()
                        vb.editName.isEnabled = !inProgress
                        backButton?.isEnabled = !inProgress

                        when (state) {
                            // Empty is treated as the success result, so the screen closes after
                            // the toast.
                            State2.Empty -> {
                                // handled is set only for the terminal states, success and
                                // failure. In-progress states are left unmarked.
                                status.handled = true
                                ToastHelper.showSuccessShort(requireActivity(), getString(R.string.docs_persons_create_toast))
                                navigateBackSafely()
                            }
                            is Failure -> {
                                status.handled = true
                                handleError("createPerson", state.cause)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume, the save button's disabled state is resynced from the model's current name.
        vb.saveButton.disabled = rootVM.currentPerson?.name.isNullOrBlank()
    }

    // Initials: first letter of the name plus the first letter of its second word
    private fun updateAvatarInitials() {
        val name = rootVM.currentPerson!!.name
        // The split runs on non-word runs, so "Anna Maria" gives "AM", "Ann-Marie" gives "AM", and
        // "Anna" gives "A". A second part of the split that is blank adds nothing.
        val initials = when {
            name.isBlank() -> ""
            else -> buildString {
                append(name[0])
                name.split("\\W+".toRegex()).apply {
                    if (size > 1 && this[1].isNotBlank()) {
                        append(this[1][0])
                    }
                }
            }
        }
        vb.initialsText.text = initials
        // The placeholder icon is shown only when there are no initials to display.
        vb.placeholderIcon.setVisible(initials.isBlank())
    }
}
