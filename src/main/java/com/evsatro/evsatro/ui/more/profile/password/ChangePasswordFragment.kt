package com.evsatro.evsatro.ui.more.profile.password

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.ui.password.ChangePasswordClickListener
import app.ui.password.ChangePasswordEditorActionListener
import app.ui.password.ChangePasswordFocusListener
import app.ui.password.ChangePasswordFragmentArgs
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.FontEditText
import kotlinx.coroutines.launch
import layouts.ChangePasswordBinding

/**
 * Second step of the password change: the new password is typed twice, checked against the rules
 * listed on the screen and sent with the current password from the confirm step
 * ([changeCurrentPassword]). The screen has its own title and back button, so its layout is the
 * whole view.
 */
class ChangePasswordFragment : BaseFragment() {

    enum class InputState { DEFAULT, ERROR }

    override val layoutId: Int get() = R.layout.fragment_more_password_change
    override val bottomNavEnabled: Boolean get() = false

    private val bindingFactory = ChangePasswordBindingFactory()

    /** Looked up from the view each time, so it never outlives the view. */
    val binding: ChangePasswordBinding get() = bindingFactory(this)

    val args: ChangePasswordFragmentArgs by NavArgsLazy(
        ChangePasswordFragmentArgs::class,
        ChangePasswordArgsProvider(this)
    )

    private val storeOwner = lazy(
        LazyThreadSafetyMode.NONE,
        ChangePasswordStoreOwnerProvider(ChangePasswordFragmentProvider(this))
    )

    /** The two visibility flags: newPasswordValid for the new field, oldPasswordValid for the repeat field. */
    @JvmField
    val viewModel: Lazy<ChangePasswordVM> = createViewModelLazy(
        ChangePasswordVM::class,
        ChangePasswordViewModelStoreProvider(storeOwner),
        ChangePasswordCreationExtrasProvider(storeOwner),
        ChangePasswordFactoryProvider(this, storeOwner)
    )

    var newPasswordText = ""
        set(value) {
            field = value
            showRules(value)
        }

    var repeatPasswordText = ""

    var newInputState = InputState.DEFAULT
        set(value) {
            field = value
            val b = binding
            showInputState(b.newPasswordInput, b.newPasswordError, value)
        }

    var repeatInputState = InputState.DEFAULT
        set(value) {
            field = value
            val b = binding
            showInputState(b.repeatPasswordInput, b.repeatPasswordError, value)
        }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)?.text = getString(R.string.change_password)
        view.findViewById<View>(R.id.backBtn)?.setOnClickListener(ChangePasswordClickListener(this, 0))

        val b = binding
        b.button.setOnClickListener(ChangePasswordClickListener(this, 1))
        b.newPasswordToggle.setOnClickListener(ChangePasswordClickListener(this, 2))
        b.repeatPasswordToggle.setOnClickListener(ChangePasswordClickListener(this, 3))
        b.newPasswordInput.addTextChangedCallback(NewPasswordTextListener(this))
        b.repeatPasswordInput.addTextChangedCallback(RepeatPasswordTextListener(this))
        b.newPasswordInput.setOnEditorActionListener(ChangePasswordEditorActionListener(this, 0))
        b.repeatPasswordInput.setOnEditorActionListener(ChangePasswordEditorActionListener(this, 1))
        b.newPasswordInput.onFocusChangeListener = ChangePasswordFocusListener(this, 1)
        b.repeatPasswordInput.onFocusChangeListener = ChangePasswordFocusListener(this, 0)

        val owner = viewLifecycleOwner
        val vm = viewModel.value
        owner.lifecycleScope.launch { collectNewPasswordVisibility(owner, vm.newPasswordValid) }
        owner.lifecycleScope.launch { collectRepeatPasswordVisibility(owner, vm.oldPasswordValid) }
        showRules(newPasswordText)
    }

    /** Checks the new password against the rules; on failure the field shows the rules error. */
    fun validateNewPassword(): Boolean {
        val valid = RULES.all { it(newPasswordText) }
        if (!valid) {
            binding.newPasswordError.text = getString(R.string.password_rules_not_met)
            newInputState = InputState.ERROR
        }
        return valid
    }

    /** Checks that the repeated password matches the new one; on failure the repeat field shows an error. */
    fun validateAndProceed(): Boolean {
        val valid = repeatPasswordText == newPasswordText
        if (!valid) {
            binding.repeatPasswordError.text = getString(R.string.passwords_do_not_match)
            repeatInputState = InputState.ERROR
        }
        return valid
    }

    /** Both fields are checked (so both errors show at once); only valid input is sent. */
    fun submitNewPassword() {
        val newValid = validateNewPassword()
        val repeatValid = validateAndProceed()
        if (newValid && repeatValid) {
            AppUtils.hideKeyboard(requireActivity().window.currentFocus)
            viewLifecycleOwner.lifecycleScope.launch { changeCurrentPassword() }
        }
    }

    private fun showRules(password: String) {
        val b = binding
        listOf(b.ruleMarker1, b.ruleMarker2, b.ruleMarker3, b.ruleMarker4).forEachIndexed { index, marker ->
            marker.isActivated = RULES[index](password)
        }
    }

    private fun showInputState(input: FontEditText, error: AppCompatTextView, state: InputState) {
        val isError = state == InputState.ERROR
        error.setVisible(isError)
        input.backgroundTintList = if (isError) {
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.md_theme_error))
        } else {
            ContextCompat.getColorStateList(requireContext(), R.color.md_theme_onSurfaceVariant)
        }
    }

    companion object {
        const val MIN_LENGTH = 8

        /** The rules listed on the screen, in the order of their markers. */
        val RULES: List<(String) -> Boolean> = listOf(
            { it.length >= MIN_LENGTH },
            { password -> password.any { it.isLowerCase() } },
            { password -> password.any { it.isUpperCase() } },
            { password -> password.any { it.isDigit() } },
        )
    }
}
