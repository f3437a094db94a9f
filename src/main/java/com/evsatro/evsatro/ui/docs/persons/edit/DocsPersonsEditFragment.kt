/*
 * Shows an editing screen for one person: a coloured background, initials taken from the name, a
 * name field, and save, clear and delete buttons. The person comes from rootVM.currentPerson when
 * set, otherwise from the navigation argument, and name edits are written back into
 * rootVM.currentPerson as copies. Clicks go to PersonsEditClickListener instances built with this
 * fragment and an index. Results come back through rootVM.editPersonFlow and
 * rootVM.deletePersonFlow, which two collectors started in onViewReady turn into button states,
 * toasts, error handling and back navigation.
 */
package com.evsatro.evsatro.ui.docs.persons.edit

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsPersonsEditBinding
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.documentwallet.persons.Person
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.persons.DocsPersonsEditFragmentArgs
import ui.persons.EmptyResult
import ui.persons.ErrorState
import ui.persons.Failure
import ui.persons.IdleResult
import ui.persons.PersonsEditClickListener
import ui.persons.ProgressState

class DocsPersonsEditFragment : DocsOpBaseFragment() {

    override val toolbarLayoutRes: Int = R.layout.toolbar_document_persons_edit
    override val contentLayoutRes: Int = R.layout.fragment_docs_persons_edit

    val navArgsDelegate: DocsPersonsEditFragmentArgs by navArgs()
    val vb: FragmentDocsPersonsEditBinding by viewBinding(FragmentDocsPersonsEditBinding::bind)

    /**
     * Back is ignored while the edit flow's current content is EmptyResult, the same state in
     * which the collector below shows save as in progress and disables the inputs.
     */
    override fun getOnBackCallback(): () -> Unit = {
        if (rootVM.editPersonFlow.value.content !is EmptyResult) {
            navigateBackSafely()
        }
    }

    /**
     * Kept as a field so the edit collector can enable or disable it; it stays null if the toolbar
     * has no backButton view.
     */
    var backButton: View? = null
    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView?>(R.id.toolbarTitle)?.text = getString(R.string.person)
        backButton = toolbar.findViewById<View?>(R.id.backButton)
            ?.also { it.setOnClickListener(PersonsEditClickListener(this, 0)) }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // The view model copy takes precedence over the navigation argument, so a name typed
        // before the view was recreated is shown again instead of the original.
        val person: Person = rootVM.currentPerson ?: navArgsDelegate.person

        // colorId must be a string that Color.parseColor accepts, such as #RRGGBB, or this throws
        // IllegalArgumentException.
        vb.bg.setBackgroundColor(Color.parseColor(person.colorId))
        updateInitials()

        vb.cleanFieldButton.setOnClickListener(PersonsEditClickListener(this, 1))

        vb.editName.setText(person.name)
        vb.editName.addTextChangedCallback { text ->
            // A leading whitespace is not accepted as part of the name
            if (text.isNotEmpty() && text.first().isWhitespace()) {
                // Only one leading space is dropped: "  ab" becomes " ab", and a lone " " becomes
                // empty. In both cases save and clear stay disabled and the view model is not
                // updated.
                val valid = if (text.length > 1) text.removePrefix(" ") else ""
                vb.editName.setText(valid)
                vb.cleanFieldButton.isEnabled = false
                vb.saveButton.setDisabled(true)
            } else {
                vb.cleanFieldButton.isEnabled = !text.isBlank()
                // The copy happens only when currentPerson is already non-null.
                rootVM.currentPerson = rootVM.currentPerson?.copy(name = text)
                vb.saveButton.setDisabled(text.isBlank())
                updateInitials()
            }
        }

        vb.saveButton.setOnClickListener(PersonsEditClickListener(this, 2))
        vb.deleteButton.setOnClickListener(PersonsEditClickListener(this, 3))

        val editFlow = rootVM.editPersonFlow
        val editOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start, so binding views are touched only while the view is at least started.
        editOwner.lifecycleScope.launch {
            editOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editFlow.collectLatest { oneShot ->
                    oneShot.consume(false)?.let {
                        // EmptyResult locks the screen: save shows progress, and the other inputs,
                        // including the toolbar back button, are disabled. Any other content
                        // unlocks them.
                        vb.saveButton.setInProgress(it is EmptyResult)
                        vb.deleteButton.isEnabled = it !is EmptyResult
                        vb.cleanFieldButton.isEnabled = it !is EmptyResult
                        vb.editName.isEnabled = it !is EmptyResult
                        backButton?.isEnabled = it !is EmptyResult
                        when (it) {
                            IdleResult.second -> {
                                // handled is set on the oneShot instance the flow holds before the
                                // screen navigates away.
                                oneShot.handled = true
                                ToastHelper.showSuccessShort(
                                    activity,
                                    getString(R.string.word_the_person_was_changed)
                                )
                                navigateBackSafely()
                            }
                            is Failure -> {
                                oneShot.handled = true
                                handleError("editPerson", it.error)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        val deleteFlow = rootVM.deletePersonFlow
        val deleteOwner = viewLifecycleOwner
        deleteOwner.lifecycleScope.launch {
            deleteOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deleteFlow.collectLatest { oneShot ->
                    oneShot.consume(false)?.let {
                        when (it) {
                            ProgressState.loading -> {
                                // Loading is not final, so handled stays unset; the message stays
                                // up until done or ErrorState calls hideProgressDialog.
                                showMessageRes(R.string.message_deleting_person)
                            }
                            ProgressState.done -> {
                                oneShot.handled = true
                                hideProgressDialog()
                                ToastHelper.showSuccessShort(
                                    activity,
                                    getString(R.string.word_the_person_was_deleted)
                                )
                                App.currentAudioTitle = null
                                App.currentAudioArtist = null
                                navigateBackSafely()
                            }
                            is ErrorState -> {
                                oneShot.handled = true
                                hideProgressDialog()
                                handleError("deletePerson", it.error)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A null or blank stored name keeps save disabled. This reruns on every start because the
        // text callback fires only on changes.
        vb.saveButton.setDisabled(rootVM.currentPerson?.name.let { it == null || it.isBlank() })
    }

    /**
     * Takes the first character of the name plus the first character of the second chunk after
     * splitting on runs of non-word characters: "Anna Maria" gives "AM", "Jo-Ann" gives "JA", and
     * "Bob" gives "B". A blank name gives empty initials, and the icon view is shown instead.
     */
    fun updateInitials() {
        val person: Person = rootVM.currentPerson ?: navArgsDelegate.person
        val initials = if (person.name.isBlank()) {
            ""
        } else {
            val builder = StringBuilder()
            builder.append(person.name[0])
            val words = Regex("\\W+").split(person.name)
            // words[1] can be blank, for example "Bob!" splits into ["Bob", ""], which leaves just
            // "B".
            if (words.size > 1 && !words[1].isBlank()) {
                builder.append(words[1][0])
            }
            builder.toString()
        }
        vb.initialsTitle.text = initials
        vb.inIcon.setVisible(initials.isBlank())
    }
}
