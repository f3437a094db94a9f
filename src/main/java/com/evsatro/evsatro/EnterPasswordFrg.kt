/*
 * Collects the password for a login that already has a phone number and a one-time code, passed in
 * as fragment arguments, and sends all three to the login service. The view model holds the typed
 * password, the show/hide flag and a countdown, and two flows collected while the view is started
 * keep the mask and the timer label in step with them. The login button is enabled only when the
 * password passes a local check and no countdown is running. A failed login is sorted by HTTP
 * status and error code into an inline message, a dialog, a return to the first screen, or a new
 * countdown read from the response headers.
 */
package com.evsatro.evsatro

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.databinding.FragmentLoginEnterPasswordBinding
import com.evsatro.evsatro.restotp.LoginOtpRestProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.auth.listeners.FocusColorListener
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import app.support2.MaskingTransformationMethod
import java.net.UnknownHostException

class EnterPasswordFrg : Fragment(R.layout.fragment_login_enter_password) {

    val binding by viewBinding(FragmentLoginEnterPasswordBinding::bind)
    /**
     * Scoped to this fragment by the AndroidX delegate, so the password, the mask flag and the
     * timer outlive configuration changes.
     */
    private val viewModel by viewModels<EnterPasswordVM>()

    /**
     * Both stay empty when the arguments or keys are missing, and they are sent to the login call
     * unchanged.
     */
    private var argCode: String = ""
    private var argPhone: String = ""

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("arg_code", "").let { v -> argCode = v }
            it.getString("arg_phone", "").let { v -> argPhone = v }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Sets only the keyboard variation; whether the text is masked is decided by the
            // isPasswordHidden collector below.
            password1.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            // Runs before the text callback is attached, so restoring the saved password does not
            // trigger that callback.
            password1.setText(viewModel.password)
            password1.onFocusChangeListener = FocusColorListener(2)
            showPasswordToggle.setOnClickListener {
                // Only flips the flag; the collector started further down applies the mask and the
                // toggle state.
                viewModel.isPasswordHidden.value = !viewModel.isPasswordHidden.value
            }
            // Short-circuiting means the button state is read only for Done or Enter, and `also`
            // calls attemptLogin only when it is enabled. The enabled value is returned as
            // "consumed", so a disabled button lets the key event pass on.
            password1.setOnEditorActionListener { _, actionId, event ->
                (EditorInfo.IME_ACTION_DONE == actionId ||
                        KeyEvent.KEYCODE_ENTER == event?.keyCode)
                        && binding.loginButton.isEnabled.also {
                    if (it) {
                        attemptLogin()
                    }
                }
            }
            // Any edit also hides an inline error left by showError, unless a countdown is
            // running, because the timer then owns that label.
            password1.addTextChangedCallback {
                viewModel.password = it
                loginButton.setDisabled(!isPasswordValid() || isResendActive())
                if (!isResendActive()) {
                    timerText.setVisible(false)
                    timerIcon.setVisible(false)
                }
            }
            loginButton.setOnClickListener {
                attemptLogin()
            }
            // Locks the field while a request runs, so the submitted password cannot change under
            // it.
            loginButton.onProgressChanged = { inProgress ->
                password1.isEnabled = !inProgress
            }
            backButton.setOnClickListener {
                requireActivity().onBackPressed()
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // Collection restarts on every start and is cancelled on stop, so the flows
                    // never touch a stopped view.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.isPasswordHidden.collectLatest { isPasswordHidden ->
                            val cur = password1.selectionStart
                            showPasswordToggle.isChecked = !isPasswordHidden
                            password1.transformationMethod =
                                if (isPasswordHidden) MaskingTransformationMethod() else null
                            password1.setSelection(cur)
                        }
                    }
                }
            }
            resendButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            AppUtils.showKeyboard(password1)
            // Sets the initial button state, since the text callback has not fired yet.
            loginButton.setDisabled(!isPasswordValid() || isResendActive())
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.remainingSeconds.collectLatest { remaining ->
                            remaining.secondsRemaining?.toInt()?.let {
                                // Once the countdown reaches zero, only the password check decides
                                // whether the button is enabled.
                                if (it < 1) {
                                    if (!isResendActive()) {
                                        timerText.setVisible(false)
                                        timerIcon.setVisible(false)
                                    }
                                    loginButton.setDisabled(!isPasswordValid())
                                } else {
                                    // For example, 125 seconds gives "02" and "05", shown as
                                    // "02:05".
                                    val min = "%02d".format(it / 60)
                                    val sec = "%02d".format(it % 60)
                                    val time = "$min:$sec"
                                    // Each tick rewrites the label, and showError keeps the button
                                    // disabled while time remains.
                                    showError(getString(R.string.auth_ui_login_enter_password_timer, time))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the text from the field, checks the network, hides the keyboard, then runs the request
     * in the fragment's lifecycle scope. Success stores the session and tells the activity; each
     * failure type resets the progress state and reports in its own way.
     */
    fun attemptLogin() {
        val password = binding.password1.text.toString()

        // Checked before any UI change, so an offline attempt leaves the keyboard and the button
        // untouched.
        if (!NetworkUtils.isNetworkAvailable()) {
            DialogHelper.showMessageDialog(context, getString(R.string.error_check_connection))
            return
        }
        AppUtils.hideKeyboard(binding.password1)
        lifecycleScope.launch {
            try {
                binding.loginButton.setInProgress(true)
                // Arguments go in the order phone, code, password, a fixed true flag, and the
                // device description.
                val response = LoginOtpRestProvider.getLoginOtpService()
                    .login(argPhone, argCode, password, true, NetworkUtils.deviceDescription)
                val app = AppHelpers.getApp()
                app.setupUserData(
                    response.userid,
                    response.token
                )
                // yield throws if the coroutine was cancelled, so a cancelled request stops before
                // it reaches the activity. The same call opens each catch block and protects the
                // binding in the same way.
                yield()
                (activity as LoginActivity).onLoginSuccess()
            } catch (hex: HttpException) {
                yield()
                hex.printStackTrace()
                binding.loginButton.setInProgress(false)
                val response: Response<*>? = hex.response()
                // Only 401 and 429 get special handling. Any other HTTP code shows the default
                // error.
                if (hex.code() == 401) {
                    response?.let { resp ->
                        val body = resp.errorBody()
                        body?.let { errorBody ->
                            try {
                                // Reading the error body consumes it, so it is parsed only once. A
                                // body that is not JSON, or that has no "code" field, ends in the
                                // JSONException branch with the default error.
                                val jObjError = JSONObject(errorBody.string())
                                // Set only for codes that end in the inline incorrect-password
                                // message and the retry-header handling below.
                                var is401 = false
                                val code: String = jObjError.get("code").toString()
                                when (code) {
                                    "PasswordIncorrect" -> {
                                        is401 = true
                                    }

                                    "IncorrectAttemptsLocked" -> {
                                        AppHelpers.onOperationFailed(
                                            hex,
                                            "attemptLogin",
                                            getString(R.string.error_incorect_attempt_locked)
                                        )
                                    }

                                    "Unauthorized" -> {
                                        is401 = true
                                    }

                                    "CodeHasExpired", "OtpCodeHasNotFound" -> {
                                        DialogHelper.showMessageDialog(
                                            activity,
                                            getString(R.string.error_otp_not_found)
                                        )?.setOnDismissListener {
                                            // Returns to the phone screen (the first one, never on
                                            // the back stack), so a new code can be requested. If no
                                            // dialog is returned, no navigation happens.
                                            parentFragmentManager.popBackStack(
                                                null,
                                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                                            )
                                        }
                                    }

                                    else -> {
                                        // Appends the server code to the exception's own message
                                        // when that message is present.
                                        if (hex.message?.isNotEmpty() == true) {
                                            AppHelpers.onOperationFailed(
                                                hex,
                                                "attemptLogin",
                                                "${hex.message} code: $code"
                                            )
                                        } else {
                                            AppHelpers.onOperationFailed(
                                                hex,
                                                "attemptLogin",
                                                getString(R.string.default_error)
                                            )
                                        }
                                    }
                                }
                                if (is401) {
                                    // With retries left show the error; with none left start the countdown from retry-after
                                    var needDefaultMessage = true
                                    // Examples: x-retries-count "2" gives the inline error; "0"
                                    // with retry-after "60" starts a 60-second countdown; a
                                    // missing retries header, or a retry-after that is missing or
                                    // not a number, falls back to the inline error.
                                    resp.raw().headers?.get("x-retries-count")?.let { retriesCount ->
                                        if (retriesCount != "0") {
                                            showError(getString(R.string.error_password_incorrect))
                                            needDefaultMessage = false
                                        } else {
                                            resp.raw().headers?.get("retry-after")?.toIntOrNull()?.let { retryAfter ->
                                                viewModel.retryTimer.startTimer(retryAfter)
                                                needDefaultMessage = false
                                            }
                                        }
                                    }
                                    if (needDefaultMessage) {
                                        showError(getString(R.string.error_password_incorrect))
                                    }
                                }
                                // Every 401 whose body parsed is logged with its code, whatever
                                // branch handled it.
                                AppUtils.logError("EnterPasswordFrg", code, hex)
                            } catch (e: JSONException) {
                                AppHelpers.onOperationFailed(
                                    e,
                                    "attemptLogin",
                                    getString(R.string.default_error)
                                )
                            }
                        }
                    }
                } else if (hex.code() == 429) {
                    // No message is shown directly; the countdown collector then shows the timer
                    // and keeps the button disabled. A missing or non-numeric retry-after leaves
                    // the screen without a message.
                    response?.let { resp ->
                        resp.raw().headers?.get("retry-after")?.toIntOrNull()?.let { retryAfter ->
                            viewModel.retryTimer.startTimer(retryAfter)
                        }
                    }
                } else {
                    AppHelpers.onOperationFailed(hex, "attemptLogin", getString(R.string.default_error))
                }
            } catch (unex: UnknownHostException) {
                yield()
                binding.loginButton.setInProgress(false)
                AppHelpers.onOperationFailed(
                    unex,
                    "attemptLogin",
                    getString(R.string.error_check_connection)
                )
            } catch (e: Throwable) {
                yield()
                binding.loginButton.setInProgress(false)
                AppHelpers.onOperationFailed(e, "attemptLogin", getString(R.string.default_error))
            }
        }
    }

    /**
     * True only for a positive remaining count; a null count or a count of zero or less gives
     * false.
     */
    fun isResendActive(): Boolean {
        return viewModel.remainingSeconds.value.secondsRemaining?.toInt()?.let {
            it > 0
        } ?: false
    }

    // Valid when the password has at least one letter and at least 4 characters
    fun isPasswordValid(): Boolean {
        // The loop stops at the first letter, in any script. "ab12" is valid, while "1234" (no
        // letter) and "abc" (too short) are not.
        var hasLetter = false
        var i = 0
        while (i < viewModel.password.length) {
            if (viewModel.password[i].isLetter()) {
                hasLetter = true
                break
            }
            i++
        }
        return hasLetter && viewModel.password.length >= 4
    }

    /**
     * Shared by the timer ticks and the error paths, so a running countdown overwrites any error
     * text on its next tick.
     */
    fun showError(message: String) {
        // Keeps the button disabled while a countdown runs, even if the password would pass the
        // check.
        if (isResendActive()) {
            binding.loginButton.setDisabled(true)
        }

        // Brings the keyboard back after attemptLogin hid it, so the user can correct the password
        // at once.
        if (!binding.password1.hasFocus()) {
            AppUtils.showKeyboard(binding.password1)
        }
        binding.timerText.text = message
        binding.timerText.setVisible(true)
        binding.timerIcon.setVisible(true)
    }

}
