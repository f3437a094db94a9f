/*
 * Asks the user for their current password and then moves to the change-password destination,
 * passing that password along as the "currentPassword" argument. A view model flow decides whether
 * the field is masked, and the visibility toggle writes to the view model's passwordMatchState.
 * Typing clears any shown error and records the text. A password waiting in PasswordStore is
 * filled in and submitted once after the view is laid out.
 */
package com.evsatro.evsatro.ui.more.profile.password

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentMorePasswordConfirmBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import store.PasswordStore
import app.ui.password.ConfirmPasswordClickListener
import app.support2.MaskingTransformationMethod

class ConfirmPasswordFragment : BaseFragment() {

    override val contentLayoutRes: Int get() = R.layout.fragment_more_password_confirm
    override val layoutId: Int get() = R.layout.fragment_onboarding_toolbar_app
    override val bottomNavEnabled: Boolean get() = false

    private val vb: FragmentMorePasswordConfirmBinding by viewBinding(FragmentMorePasswordConfirmBinding::bind)
    val viewModel: ConfirmPasswordVM by viewModels()

    /**
     * Last text seen by the change callback. This value, not a fresh read of the field, is what
     * gets sent on.
     */
    private var currentPassword = ""

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val defaultTintList by lazy {
        ContextCompat.getColorStateList(requireContext(), R.color.md_theme_onSurfaceVariant)
    }
    /**
     * A single error colour applied to every view state.
     */
    private val errorTintList by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.md_theme_error))
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        toolbar.findViewById<TextView>(R.id.title)?.text = getString(R.string.account_details)
        toolbar.findViewById<View>(R.id.backBtn)?.setOnClickListener(ConfirmPasswordClickListener(this, 0))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        AppUtils.showKeyboard(vb.editText)

        vb.helpText.setOnClickListener(ConfirmPasswordClickListener(this, 1))
        vb.nextButton.setOnClickListener { validateAndProceed() }

        val passwordMatch = viewModel.passwordMatch
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it comes
            // back.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                passwordMatch.collectLatest { hidden ->
                    val cursor = vb.editText.selectionStart
                    vb.showPasswordToggle.isChecked = !hidden
                    vb.editText.transformationMethod = if (hidden) {
                        MaskingTransformationMethod()
                    } else {
                        null
                    }
                    // Swapping the transformation method can move the caret, so the position saved
                    // just before is restored.
                    vb.editText.setSelection(cursor)
                }
            }
        }

        vb.showPasswordToggle.setOnClickListener {
            // By the time this runs the click has already flipped isChecked, so a checked toggle
            // means the password is shown and hidden becomes false.
            viewModel.passwordMatchState.value = !vb.showPasswordToggle.isChecked
        }

        vb.editText.addTextChangedCallback {
            // Ignores callbacks whose text is unchanged, so the error is cleared only on a real
            // edit, for example going from "abc" to "abcd".
            if (it != currentPassword) {
                currentPassword = it
                vb.errorText.text = ""
                vb.errorText.setVisible(false)
                vb.editText.backgroundTintList = defaultTintList
            }
        }

        vb.editText.setOnEditorActionListener { v, _, _ ->
            val action = EditorInfo.IME_ACTION_NEXT
            // Only the action bits of imeOptions are compared, and only Next submits. The listener
            // returns true for every action, so none falls through.
            when (v.imeOptions and EditorInfo.IME_MASK_ACTION) {
                action -> {
                    validateAndProceed()
                }
            }
            true
        }

        // A password handed over from elsewhere is filled in and submitted once
        PasswordStore.cachedPassword?.let { password ->
            vb.editText.setText(password)
            // Posting delays the submit until the view has processed the new text.
            vb.editText.post {
                validateAndProceed()
            }
            // Cleared so that a later recreation of the view does not submit again.
            PasswordStore.cachedPassword = null
        }
    }

    override fun onStart() {
        // While the screen is started, the window resizes for the keyboard; onStop switches this
        // back to ADJUST_NOTHING.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onStart()
    }

    override fun onStop() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onStop()
    }

    fun validateAndProceed() {
        val password = vb.editText.text

        // Blank input such as "   " shows the error and does not navigate.
        if (password.isNullOrBlank()) {
            showError(getString(R.string.hint_fill_the_field))
        } else {
            AppUtils.hideKeyboard(vb.editText)

            val args = Bundle()
            args.putString("currentPassword", currentPassword)
            findNavController().navigate(R.id.action_to_change_password, args, null)
        }
    }

    private fun showError(error: String) {
        vb.errorText.text = error
        vb.errorText.setVisible(true)
        // The red tint stays until the text changes.
        vb.editText.backgroundTintList = errorTintList
    }

}
