/*
 * Collects a new password twice and sends it with the token and user id passed in through the
 * arguments, then sets up the user's data and reports success to the hosting LoginActivity. Text
 * and mask state live in CreatePasswordVM, so on view re-creation the fields are refilled from it
 * and kept in sync through text-change callbacks and two flows collected while STARTED.
 * newInstance must supply the arguments, because onCreate reads them before any request can be
 * sent. Failed requests re-enable the form and route the error to AppHelpers.onOperationFailed or
 * a dialog.
 */
package com.evsatro.evsatro

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.databinding.FragmentLoginCreatePasswordBinding
import com.evsatro.evsatro.restotp.CreatePasswordReq
import com.evsatro.evsatro.restotp.LoginOtpRestProvider
import com.evsatro.evsatro.tool.NetworkUtils.isNetworkAvailable
import com.evsatro.evsatro.tool.AppUtils.showKeyboard
import com.evsatro.evsatro.ui.DialogHelper.showMessageDialog
import com.evsatro.evsatro.ui.DialogHelper.showTextDialog
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.tool.hideKeyboard
import app.support2.MaskingTransformationMethod
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.UnknownHostException

/**
 * The host activity must be a LoginActivity, because createPassword casts it to one on success.
 */
class CreatePasswordFrg : Fragment(R.layout.fragment_login_create_password) {

    val vb: FragmentLoginCreatePasswordBinding by viewBinding(
        FragmentLoginCreatePasswordBinding::bind
    )

    private val viewModel: CreatePasswordVM by viewModels()

    /**
     * These stay at these defaults when the argument bundle lacks them, and are then sent to the
     * server unchanged.
     */
    private var token = ""
    private var userId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            token = it.getString(ARG_TOKEN, "")
            userId = it.getLong(ARG_USER_ID, 0L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keys outside the listed set are dropped as the user types, in both fields.
        vb.password1.keyListener = DigitsKeyListener.getInstance(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~!?@#\$%^&*_-+()[]{}></\\|\""
        )
        vb.password2.keyListener = DigitsKeyListener.getInstance(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~!?@#\$%^&*_-+()[]{}></\\|\""
        )
        // This must come after the key listeners, because assigning a key listener also resets the
        // input type; setRawInputType changes only the type.
        vb.password1.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        vb.password2.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        // This restores text from the view model before the text-change callbacks are attached
        // below.
        vb.password1.setText(viewModel.password)
        vb.password2.setText(viewModel.confirmPassword)
        // Leaving the first field rechecks the button once more after the per-keystroke updates.
        vb.password1.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) updateSubmitButton()
        }
        vb.password2.setOnFocusChangeListener { focusedView, hasFocus ->
            focusedView.isSelected = hasFocus
        }
        vb.toggle1.setOnClickListener { viewModel.togglePassword1Visibility() }
        vb.toggle2.setOnClickListener { viewModel.togglePassword2Visibility() }
        vb.password1.setOnEditorActionListener { _, _, _ ->
            vb.password2.requestFocus()
            true
        }
        // The keyboard action repeats the validity check itself, while the submit button only
        // checks the match and relies on being disabled by updateSubmitButton.
        vb.password2.setOnEditorActionListener { _, _, _ ->
            if (isPasswordValid() && checkPasswordsMatch()) createPassword()
            true
        }
        vb.password1.addTextChangedCallback {
            viewModel.password = it
            updateSubmitButton()
        }
        vb.password2.addTextChangedCallback {
            viewModel.confirmPassword = it
            // Editing the confirmation hides any earlier mismatch error until the next
            // checkPasswordsMatch call.
            vb.errorText.setVisible(false)
            vb.errorIcon.setVisible(false)
            updateSubmitButton()
        }
        vb.submitButton.setOnClickListener {
            if (checkPasswordsMatch()) createPassword()
        }
        // While a request is in progress, both fields are disabled so the sent password cannot
        // change underneath it.
        vb.submitButton.onProgressChanged = {
            val enabled = it.not()
            vb.password1.isEnabled = enabled
            vb.password2.isEnabled = enabled
        }
        vb.closeButton.setOnClickListener { activity?.onBackPressed() }
        viewModel.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The flow is collected only while the view is STARTED. The cursor position is
                    // saved and restored so that swapping the masking transformation leaves the
                    // cursor where it was.
                    isPassword1Hidden.collectLatest { hidden ->
                        val selection = vb.password1.selectionStart
                        vb.toggle1.setChecked(hidden.not())
                        vb.password1.transformationMethod =
                            if (hidden) MaskingTransformationMethod() else null
                        vb.password1.setSelection(selection)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    isPassword2Hidden.collectLatest { hidden ->
                        val selection = vb.password2.selectionStart
                        vb.toggle2.setChecked(hidden.not())
                        vb.password2.transformationMethod =
                            if (hidden) MaskingTransformationMethod() else null
                        vb.password2.setSelection(selection)
                    }
                }
            }
        }
        // The button state is computed from any restored password, so returning with a valid one
        // leaves it enabled.
        showKeyboard(vb.password1)
        updateSubmitButton()
    }

    /**
     * The password is read from the field rather than the view model. No request is sent when the
     * network check fails.
     */
    fun createPassword() {
        val password = vb.password1.text.toString()
        if (!isNetworkAvailable()) {
            showMessageDialog(requireContext(), getString(R.string.no_internet_w))
            return
        }
        hideKeyboard(activity)
        lifecycleScope.launch {
            try {
                vb.submitButton.setInProgress(true)
                // On success, user data is set up before the activity is told, and the button
                // stays in progress as the screen is left.
                LoginOtpRestProvider.getLoginOtpService()
                    .createPassword(token, userId.toString(), CreatePasswordReq(password))
                AppHelpers.getApp().setupUserData(userId, token)
                // yield throws if the coroutine was cancelled meanwhile, so the activity and views
                // are not touched after the fragment is gone.
                yield()
                (activity as LoginActivity).onLoginSuccess()
            } catch (e: HttpException) {
                yield()
                vb.submitButton.setInProgress(false)
                // Only 401 responses are parsed for a message; any other status reports a generic
                // message.
                when (e.code()) {
                    // A 401 with no error body shows nothing beyond re-enabling the button.
                    401 -> {
                        e.response()?.errorBody()?.let { errorBody ->
                            try {
                                // For example, a body of {"code":"CodeHasExpired"} shows the
                                // expired-code dialog. A body without a "code" key makes the
                                // lookup throw JSONException, which leads to the generic message.
                                when (JSONObject(errorBody.string())["code"]) {
                                    "CodeHasExpired" -> {
                                        showTextDialog(
                                            activity,
                                            getString(R.string.login_error_login_otp_expired),
                                            null,
                                            R.string.ok,
                                            0,
                                            null,
                                            true
                                        )
                                    }

                                    "IncorrectAttemptsLocked" -> {
                                        AppHelpers.onOperationFailed(
                                            e, "attemptLogin",
                                            getString(R.string.login_error_login_wrong_password)
                                        )
                                    }

                                    else -> {
                                        // Any other code falls back to the exception's own
                                        // message, or to the generic text when that message is
                                        // empty.
                                        if (e.message.isNullOrEmpty()) {
                                            AppHelpers.onOperationFailed(
                                                e, "attemptLogin",
                                                getString(R.string.something_went_wrong)
                                            )
                                        } else {
                                            AppHelpers.onOperationFailed(
                                                e, "attemptLogin",
                                                e.message
                                            )
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                AppHelpers.onOperationFailed(
                                    e, "attemptLogin",
                                    getString(R.string.something_went_wrong)
                                )
                            }
                        }
                    }
                    else -> {
                        AppHelpers.onOperationFailed(
                            e, "attemptLogin",
                            getString(R.string.something_went_wrong)
                        )
                    }
                }
            } catch (e: UnknownHostException) {
                // A lookup failure is reported as no internet, even though the earlier
                // availability check passed.
                yield()
                vb.submitButton.setInProgress(false)
                AppHelpers.onOperationFailed(
                    e,
                    "attemptLogin",
                    getString(R.string.no_internet_w)
                )
            } catch (e: Throwable) {
                yield()
                vb.submitButton.setInProgress(false)
                AppHelpers.onOperationFailed(
                    e,
                    "attemptLogin",
                    getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * The result is true only when the password contains a letter and is at least 4 characters
     * long. The loop stops at the first letter and checks the length there. For example, "1234"
     * gives false because it has no letter, "a12" gives false because it is too short, and "12a4"
     * gives true.
     */
    fun isPasswordValid(): Boolean {
        var result = false
        val pass = viewModel.password
        for (c in pass) if (c.isLetter()) {
            if (viewModel.password.length >= 4) {
                result = true
            }
            break
        }
        return result
    }

    fun updateSubmitButton() {
        vb.submitButton.setDisabled(isPasswordValid().not())
    }

    /**
     * Two empty fields count as matching. The error text and icon are shown only on a mismatch.
     */
    fun checkPasswordsMatch(): Boolean {
        vb.errorText.setVisible(viewModel.confirmPassword != viewModel.password)
        // The icon follows the text's visibility so the two always appear together.
        vb.errorIcon.setVisible(vb.errorText.isVisible)
        return viewModel.confirmPassword == viewModel.password
    }

    companion object {

        /**
         * These keys are shared by newInstance when writing the arguments and by onCreate when
         * reading them.
         */
        const val ARG_TOKEN = "arg_token"
        const val ARG_USER_ID = "arg_user_id"

        /** The screen for the account [userId] that verifying the code signed in with [token]. */
        fun newInstance(userId: Long, token: String) = CreatePasswordFrg().apply {
            // The user id is stored as a Long, which matches the getLong call in onCreate.
            arguments = androidx.core.os.bundleOf(ARG_USER_ID to userId, ARG_TOKEN to token)
        }

    }
}
