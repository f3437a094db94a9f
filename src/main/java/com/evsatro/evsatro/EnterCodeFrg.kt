/*
 * Runs the one-time-code step of login. The user types a six-digit code sent by SMS to the phone
 * number from the arguments, and the fragment checks it with the OTP service. When Play services
 * are present, onCreate starts the SMS Retriever and registers a receiver that passes a read code
 * to onAuthCodeReceived, which puts it in the input; onStop unregisters that receiver.
 * onViewCreated connects the input, the buttons and the view-model flows for errors, masking and
 * the resend timer. submitCode and resendCode run network calls in lifecycleScope and turn HTTP
 * failures into inline errors, lock timers or shared failure handling; a successful check moves on
 * to a password screen in the same container.
 */
package com.evsatro.evsatro

import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import app.auth.listeners.AuthCodeListener
import app.auth.listeners.CallbackAdapter
import app.auth.listeners.EditorActionDispatcher
import app.auth.listeners.EnterCodeFlowCollector
import app.auth.listeners.FocusColorListener
import app.auth.listeners.SmsRetrieverReceiver
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.FragmentLoginOtpBinding
import com.evsatro.evsatro.restotp.LoginOtpRestProvider
import com.evsatro.evsatro.restotp.OtpCodeResp
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import androidx.core.content.ContextCompat
import com.evsatro.evsatro.tool.hideKeyboard
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import app.support2.MaskingTransformationMethod
import java.net.UnknownHostException

/**
 * The host activity must be a LoginActivity, because onCreate casts to it. The fragment is the
 * AuthCodeListener for its own SMS receiver.
 */
class EnterCodeFrg : Fragment(R.layout.fragment_login_otp), AuthCodeListener {

    /**
     * Non-null only between registration in onCreate and the first onStop. Clearing it to null
     * there means a second onStop does not unregister twice.
     */
    var smsReceiver: SmsRetrieverReceiver? = null
    var receiverUnregistered = false
    /**
     * Digits without the country code. Every request prefixes common_space_country_code_value to
     * it.
     */
    var phoneNumber = ""

    val vb: FragmentLoginOtpBinding by viewBinding(FragmentLoginOtpBinding::bind)

    val viewModel: EnterCodeVM by viewModels()

    /**
     * Registration happens only here, once per fragment instance. After the first onStop,
     * retrieved SMS codes no longer reach this screen until the fragment is created again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val zIsGmsAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        Log.i("ServiceUtil", "isGmsAvailable: $zIsGmsAvailable")
        if (zIsGmsAvailable) {
            val taskStartSmsRetriever = SmsRetriever.getClient(requireActivity()).startSmsRetriever()
            taskStartSmsRetriever.addOnSuccessListener(
                CallbackAdapter { Log.d(TAG, "SMS Retriever starts") }
            )
            taskStartSmsRetriever.addOnFailureListener { e -> Log.e(TAG, "SMS Retriever failed to start", e) }
            val receiver = SmsRetrieverReceiver()
            receiver.listener = this
            smsReceiver = receiver
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // From Android 13 a runtime-registered receiver must be flagged exported or not
            // exported. Requiring SEND_PERMISSION on both paths limits senders to holders of the
            // SMS Retriever permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val context = context
                if (context != null) {
                    ContextCompat.registerReceiver(context, smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
                }
            } else {
                context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            }
        }
        val arguments = arguments
        if (arguments != null) {
            // The key must match the one newInstance writes. If the key is missing, the number is
            // empty and the description formatting in onViewCreated fails.
            phoneNumber = arguments.getString("arg.phoneNum", "")
            (activity as LoginActivity).phone = phoneNumber
        }
    }

    override fun onStop() {
        // Unregisters once and drops the reference, so smsReceiver acts as the registered flag.
        if (!receiverUnregistered && smsReceiver != null) {
            val context = context
            context?.unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
        super.onStop()
    }

    /** A code read from the SMS fills the field; the text callback then enables confirming. */
    override fun onAuthCodeReceived(code: String) {
        // The SMS callback can arrive while the fragment has no view, for example after
        // onDestroyView, and the binding is only touched when a view exists.
        if (view != null) vb.loginPinCode.setText(code)
    }

    override fun onPause() {
        // Runs on every pause, so leaving the screen never leaves the keyboard open over the next
        // one.
        AppUtils.hideKeyboard(vb.loginPinCode)
        super.onPause()
    }

    /**
     * The description requires phoneNumber to have at least 8 characters, or substring throws. For
     * example, "501234567" shows as "501 234 56 7" after the country code.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.loginPinCode.setOnEditorActionListener(
            EditorActionDispatcher(
                0,
                this
            )
        )
        // Only on a fresh start: the field is cleared now and again once the lifecycle reaches
        // STARTED, so it is empty when first shown. A restored instance keeps its typed code.
        if (savedInstanceState == null) {
            vb.loginPinCode.setText("")
            lifecycleScope.launch {
                lifecycle.withStarted {
                    vb.loginPinCode.setText("")
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.withResumed {
                val text = vb.loginPinCode.text
                // Sets the initial button state from the current text. "12345" leaves it disabled
                // and "123456" enables it. The watcher below keeps this state up to date while the
                // user types.
                vb.confirmButton.setDisabled(text == null || text.length != 6)
                vb.loginPinCode.addTextChangedCallback { charSequence ->
                    if (isResendTimerActive) return@addTextChangedCallback
                    clearError()
                    vb.confirmButton.setDisabled(charSequence.length != 6)
                }
            }
        }
        vb.loginPinCode.setOnFocusChangeListener(
            FocusColorListener(
                1
            )
        )
        // Country code, then the number split into 3-3-2-rest digit groups
        vb.descriptionText.text =
            "${getString(R.string.send_sms_code_description)}\n${getString(R.string.common_space_country_code_value)} ${
                phoneNumber.substring(
                    0,
                    3
                )
            } ${
                phoneNumber.substring(
                    3,
                    6
                )
            } ${phoneNumber.substring(6, 8)} ${
                phoneNumber.substring(8)
            }"
        vb.resendButton.setOnClickListener { view -> resendCode() }
        vb.confirmButton.setOnClickListener { view -> submitCode() }
        // While a request runs, the input and the resend button are locked, so the code cannot
        // change and a resend cannot start mid-request.
        vb.confirmButton.setOnProgressChanged { inProgress ->
            vb.loginPinCode.isEnabled = !inProgress
            vb.resendButton.isEnabled = !inProgress
        }
        vb.hideCode.setOnClickListener { view ->
            viewModel.onVisibilityButtonPressed()
        }
        vb.backButton.setOnClickListener { view -> this@EnterCodeFrg.requireActivity().onBackPressedDispatcher.onBackPressed() }
        lifecycleScope.launch {
            // Error messages are collected for the fragment's whole lifecycle scope, not the
            // view's.
            viewModel.errorMessages.collect(EnterCodeFlowCollector(this, this@EnterCodeFrg))
        }
        val codeHidden = viewModel.codeHidden
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                codeHidden.collectLatest { hidden ->
                    val selectionStart = vb.loginPinCode.selectionStart
                    vb.hideCode.setChecked(!hidden)
                    vb.loginPinCode.transformationMethod = if (hidden) MaskingTransformationMethod() else null
                    vb.loginPinCode.setSelection(selectionStart)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.timerValue.collect(EnterCodeFlowCollector(this@EnterCodeFrg, this))
        }
    }

    /**
     * Undoes showError: hides the text and icon, restores the normal colour and gives the toggle
     * its 16 dp end margin back, since the icon is gone.
     */
    fun clearError() {
        vb.errorText.visibility = View.INVISIBLE
        vb.loginPinCode.setTextColor(AppUtils.getColor(activity, R.color.background_primary))
        vb.hideCode.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = dpToPx(16)
        }
        vb.otpInputErrorIcon.visibility = View.GONE
    }

    fun showError(text: String) {
        AppUtils.hideKeyboard(vb.loginPinCode)
        vb.errorText.text = text
        vb.errorText.setVisible(true)
        vb.loginPinCode.setTextColor(AppUtils.getColor(activity, R.color.notice_state))
        // Narrows the toggle's end margin to 8 dp while the error icon is visible beside it.
        // clearError sets it back to 16.
        vb.hideCode.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = dpToPx(8)
        }
        vb.otpInputErrorIcon.visibility = View.VISIBLE
    }

    /**
     * Checks connectivity and length locally before any request. A code shorter than 6 shows the
     * common_min_symbols message with 6 and sends nothing.
     */
    fun submitCode() {
        val password = vb.loginPinCode.text.toString()
        clearError()
        if (!NetworkUtils.isNetworkAvailable()) {
            DialogHelper.showMessageDialog(
                context,
                getString(R.string.common_no_internet)
            )
            return
        }
        val errorMessage =
            if (password.length < 6) getString(R.string.common_min_symbols, 6) else null
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            showError(errorMessage)
            return
        }
        hideKeyboard(activity)
        lifecycleScope.launch {
            try {
                vb.confirmButton.setInProgress(true)
                // The login number is saved to preferences before the request, so it is stored
                // whatever the outcome.
                Prefs.prefs.edit().putString("auth_login", phoneNumber).apply()
                val fullNumber = getString(R.string.common_space_country_code_value) + phoneNumber
                val restLoginData: OtpCodeResp = LoginOtpRestProvider.getLoginOtpService().verifyCode(
                    fullNumber, password, true, NetworkUtils.deviceDescription
                )
                val token = restLoginData.token
                // Only a non-blank token moves on to password creation, with the user id and the
                // token. The new screen replaces this one in frame_layout and goes on the back
                // stack, so back returns here.
                if (token != null && !token.isBlank()) {
                    parentFragmentManager.beginTransaction().apply {
                        val createPasswordFrg = CreatePasswordFrg.newInstance(
                            restLoginData.userid,
                            token
                        )
                        replace(R.id.frame_layout, createPasswordFrg, null)
                        addToBackStack(null)
                        commit()
                    }
                }
            } catch (e2: HttpException) {
                // yield rethrows cancellation if the scope has ended, so views are not touched
                // after the fragment is gone. The same pattern is used in every catch below.
                yield()
                vb.confirmButton.setInProgress(false)
                // A 400 answer goes to the password-entry screen with the typed code and the full
                // number. The later branches exclude 400, so nothing else is shown for it.
                if (e2.code() == 400) {
                    parentFragmentManager.beginTransaction().apply {
                        val phone = getString(R.string.common_space_country_code_value) + phoneNumber
                        val enterPasswordFrg = EnterPasswordFrg()
                        val bundle = Bundle()
                        bundle.putString("arg_code", password)
                        bundle.putString("arg_phone", phone)
                        enterPasswordFrg.arguments = bundle
                        replace(R.id.frame_layout, enterPasswordFrg, null)
                        addToBackStack(null)
                        commit()
                    }
                }
                val response = e2.response()
                val code = e2.code()
                if (code == 401) {
                    if (response != null) {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            try {
                                // For 401, the error body's "code" field picks the message. A body
                                // that is not JSON, or has no "code", lands in the JSONException
                                // branch as an unknown error.
                                val errorCode = JSONObject(errorBody.string()).get("code")
                                if (errorCode == "Unauthorized") {
                                    val retriesCount = response.headers()?.get("x-retries-count")
                                    if (retriesCount != null) {
                                        // A retry count other than "0" reports the attempts left,
                                        // as a plural: "2" gives the two-attempt form. A count of
                                        // "0" instead locks input for the retry-after value, when
                                        // that header is a whole number.
                                        if (retriesCount != "0") {
                                            val strParsedCount = retriesCount.toInt()
                                            showError(
                                                resources.getQuantityString(
                                                    R.plurals.common_attempt_invalid,
                                                    strParsedCount,
                                                    strParsedCount
                                                )
                                            )
                                        } else {
                                            val retryAfter = response.headers()?.get("retry-after")?.toIntOrNull()
                                            if (retryAfter != null) {
                                                viewModel.lockTimer.lockFor(retryAfter)
                                            }
                                        }
                                    }
                                } else if (errorCode == "CodeHasExpired" || errorCode == "OtpCodeHasNotFound") {
                                    showError(getString(R.string.send_sms_error_expired_otp_code))
                                } else if (errorCode == "IncorrectAttemptsLocked") {
                                    AppHelpers.onOperationFailed(
                                        e2,
                                        "attemptLogin",
                                        getString(R.string.errors_too_many_attempts)
                                    )
                                } else if (!e2.message.isNullOrEmpty()) {
                                    AppHelpers.onOperationFailed(
                                        e2,
                                        "attemptLogin",
                                        e2.message
                                    )
                                } else {
                                    AppHelpers.onOperationFailed(
                                        e2,
                                        "attemptLogin",
                                        getString(R.string.errors_unknown)
                                    )
                                }
                            } catch (e3: JSONException) {
                                AppHelpers.onOperationFailed(
                                    e3,
                                    "attemptLogin",
                                    getString(R.string.errors_unknown)
                                )
                            }
                        }
                    }
                } else if (code == 429 && response != null) {
                    // Rate limiting uses only retry-after. A missing or non-numeric header leaves
                    // the screen unlocked and shows nothing.
                    val retryAfter = response.headers()?.get("retry-after")?.toIntOrNull()
                    if (retryAfter != null) {
                        viewModel.lockTimer.lockFor(retryAfter)
                    }
                } else if (code != 400) {
                    // Any other status, such as 500, is passed to the shared failure handler with
                    // the generic message.
                    AppHelpers.onOperationFailed(
                        e2,
                        "attemptLogin",
                        getString(R.string.errors_unknown)
                    )
                }
            } catch (e3: UnknownHostException) {
                // A DNS failure while resolving the host is reported as no internet. Other I/O
                // errors fall through to the Throwable branch below.
                yield()
                vb.confirmButton.setInProgress(false)
                AppHelpers.onOperationFailed(
                    e3,
                    "attemptLogin",
                    getString(R.string.common_no_internet)
                )
            } catch (th: Throwable) {
                yield()
                vb.confirmButton.setInProgress(false)
                AppHelpers.onOperationFailed(
                    th,
                    "attemptLogin",
                    getString(R.string.errors_unknown)
                )
            }
        }
    }

    /**
     * True while timerValue holds a number above 0. For example, 12 still counts down and 0 means
     * resend is allowed.
     */
    val isResendTimerActive: Boolean
        get() {
            return ((viewModel.timerValue.value) as Number).toInt() > 0
        }

    /**
     * Returns the launched Job. The send runs on the IO dispatcher, while error handling and
     * button state run back on the lifecycle scope.
     */
    fun resendCode() = lifecycleScope.launch {
        try {
            vb.confirmButton.setInProgress(true)
            withContext(Dispatchers.IO) {
                LoginOtpRestProvider.getLoginOtpService().sendCode(
                    getString(R.string.common_space_country_code_value) + phoneNumber
                )
            }
        } catch (e2: HttpException) {
            yield()
            val code = e2.code()
            // For resend, 400 means sending again is not allowed. 401 is read from the JSON body,
            // and any other status uses the exception message, or the generic text if it is empty.
            if (code != 400) {
                if (code == 401) {
                    val errorBody = e2.response()?.errorBody()
                    if (errorBody != null) {
                        try {
                            if (JSONObject(errorBody.string()).get("code") == "IncorrectAttemptsLocked") {
                                AppHelpers.onOperationFailed(
                                    e2,
                                    "resendCode",
                                    getString(
                                        R.string.errors_too_many_attempts
                                    )
                                )
                            } else {
                                AppHelpers.onOperationFailed(
                                    e2,
                                    "resendCode",
                                    getString(
                                        R.string.errors_unknown
                                    )
                                )
                            }
                        } catch (e3: JSONException) {
                            AppHelpers.onOperationFailed(
                                e3,
                                "resendCode",
                                getString(
                                    R.string.errors_unknown
                                )
                            )
                        }
                    }
                } else {
                    if (!e2.message.isNullOrEmpty()) {
                        AppHelpers.onOperationFailed(
                            e2,
                            "resendCode",
                            e2.message
                        )
                    } else {
                        AppHelpers.onOperationFailed(
                            e2,
                            "resendCode",
                            getString(
                                R.string.errors_unknown
                            )
                        )
                    }
                }
            } else {
                AppHelpers.onOperationFailed(
                    e2,
                    "resendCode",
                    getString(R.string.authorization_can_not_send_again)
                )
            }
        } catch (e3: UnknownHostException) {
            yield()
            AppHelpers.onOperationFailed(
                e3,
                "resendCode",
                getString(
                    R.string.common_no_internet
                )
            )
        } catch (th: Throwable) {
            yield()
            AppHelpers.onOperationFailed(
                th,
                "resendCode",
                getString(R.string.errors_unknown)
            )
        } finally {
            // Runs after success and after every handled failure, so the 60-count resend timer
            // always restarts. If the scope was cancelled, yield throws here and neither the
            // button nor the timer is touched.
            yield()
            vb.confirmButton.setInProgress(false)
            viewModel.resendTimer.startTimer(60)
        }
    }

    companion object {
        private const val TAG = "EnterCodeFrg"

        /** The screen for [phone], the number without the country code. */
        fun newInstance(phone: String) = EnterCodeFrg().apply {
            // Writes the same "arg.phoneNum" key that onCreate reads.
            arguments = androidx.core.os.bundleOf("arg.phoneNum" to phone)
        }
    }
}
