/*
 * Runs the phone-entry step of the one-time-code login. onViewCreated builds the clickable terms
 * and consent texts and attaches the phone mask and the listeners. It also starts two collectors
 * on the activity-scoped LoginVM: validPhone refreshes the next button, and remaining shows a lock
 * countdown. requestCode checks the network and the number length, then asks the OTP service on
 * the IO dispatcher and, on success, replaces the frame with EnterCodeFrg. Failures go to
 * handleHttpError, which shows an inline error or starts the view-model timer. isRetryLocked gates
 * updateNextButton, clearErrorState and showError, so while seconds remain the button stays
 * disabled and the error stays visible.
 */
package com.evsatro.evsatro

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.databinding.FragmentLoginPhoneBinding
import com.evsatro.evsatro.restotp.LoginOtpRestProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.removeWhitespace
import com.evsatro.evsatro.tool.hideKeyboard
import com.evsatro.evsatro.view.movement.LinkTouchMovementMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.auth.listeners.ConsentCheckListener
import app.auth.listeners.EditorActionDispatcher
import app.auth.listeners.FocusBackgroundListener
import app.auth.listeners.LinkClickListener
import app.auth.listeners.ViewClickDispatcher
import app.support2.PhoneMaskWatcher
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.HttpURLConnection

class EnterPhoneFrg : Fragment(R.layout.fragment_login_phone) {

    //<editor-fold desc="ViewBinding">
    val binding by viewBinding(FragmentLoginPhoneBinding::bind)
    //</editor-fold>

    //<editor-fold desc="ViewModel">
    private val viewModelLazy =  activityViewModels<LoginVM>()
    /**
     * Comes from activityViewModels, so every fragment of the same activity that asks for it gets
     * this one LoginVM, together with its timer, remaining and validPhone state.
     */
    val vm: LoginVM get() = viewModelLazy.value
    //</editor-fold>

    private val removablePhonePrefix:String by lazy {
        // Lazy because getString needs an attached context. Only the leading "+" is stripped
        // before the mask is handed to PhoneMaskWatcher.
        getString(R.string.l_auth_country_mask).removePrefix("+")
    }

    //<editor-fold desc="Init">

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val stringToLink = getString(R.string.l_auth_bottom__text)
        val searchedString = getString(R.string.l_auth_bottom__terms)
        // The search ignores case. If the word is missing, indexOf returns -1 and the else branch
        // logs a warning and shows the text with no link.
        val start = stringToLink.indexOf(searchedString, 0, true)

        val termsText = SpannableString(stringToLink)
        val linkColor = AppUtils.getColor(requireContext(), R.color.colorSecondary)
        val linkTypeface = AppUtils.getColor(requireContext(), R.color.font_small)
        val termsClickListener = LinkClickListener(this, linkColor, linkTypeface, 1)

        if (start >= 0) {
            val end = start + searchedString.length
            // The end index is exclusive. If the term starts at index 20 and is 5 characters long,
            // the span covers indices 20 to 24.
            termsText.setSpan(termsClickListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            AppUtils.logWarning(TAG, "Link is not created. \"auth__bottom__text\" does not contain \"auth__terms\"", null)
        }
        binding.termsText.text = termsText
        // A TextView dispatches taps to clickable spans only when a movement method is set.
        binding.termsText.movementMethod = LinkTouchMovementMethod()

        val iHaveReadString = getString(R.string.l_auth_iHaveRead)
        val ihaveReadLink = getString(R.string.l_auth_iHaveRead_link)
        val iHaveReadLinkStart = iHaveReadString.indexOf(ihaveReadLink, 0, true)
        val iHaveReadText = SpannableString(iHaveReadString)
        val iHaveReadLinkColor = AppUtils.getColor(requireContext(), R.color.colorSecondary)
        val iHaveReadLinkTypeface = AppUtils.getColor(requireContext(), R.color.font_small)
        val iHaveReadLinkClickListener = LinkClickListener(this, iHaveReadLinkColor, iHaveReadLinkTypeface, 0)

        if (iHaveReadLinkStart >= 0) {
            val end = iHaveReadLinkStart + ihaveReadLink.length
            iHaveReadText.setSpan(iHaveReadLinkClickListener, iHaveReadLinkStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            AppUtils.logWarning(TAG, "Link is not created. \"l_auth_iHaveRead\" does not contain \"l_auth_iHaveReadLink\"", null)
        }
        binding.iHaveReadText.text = iHaveReadText
        binding.iHaveReadText.movementMethod = LinkTouchMovementMethod()

        binding.phoneNum.setOnEditorActionListener(EditorActionDispatcher(2, this))

        val maskWatcher = PhoneMaskWatcher(removablePhonePrefix)
        binding.phoneNum.addTextChangedListener(maskWatcher)

        // After cancelling the timer job, both calls below do nothing while isRetryLocked still
        // reports remaining seconds.
        binding.phoneNum.addTextChangedCallback {
            // Editing the number stops the running lock timer
            vm.timer.job?.cancel()
            updateNextButton()
            clearErrorState()
        }

        binding.phoneNum.onFocusChangeListener = FocusBackgroundListener(1, this)
        binding.nextButton.setOnClickListener(ViewClickDispatcher(1,this))

        // setText fires the mask watcher and the callback above, so a pre-filled number refreshes
        // the button and the error state right away.
        arguments?.getString(ARG_PHONE_NUM, null)?.let {
            binding.phoneNum.setText(it, TextView.BufferType.EDITABLE)
        }

        // While a request runs, the field is disabled. When it ends, the field is enabled again
        // only if validPhone is true.
        binding.nextButton.setOnProgressChanged { isInProgress ->
            binding.phoneNum.isEnabled = !isInProgress && vm.validPhone.value
        }

        val termsListener = ConsentCheckListener(this)
        binding.termsCheckBox.setOnCheckedChangeListener(termsListener)

        val validPhoneOwner = viewLifecycleOwner
        validPhoneOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // the button is recomputed from the current validPhone value.
            validPhoneOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.validPhone.collectLatest {
                    updateNextButton()
                }
            }
        }

        val remainingOwner = viewLifecycleOwner
        remainingOwner.lifecycleScope.launch {
            remainingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.remaining.collectLatest {
                    // A null value is ignored. For 125 seconds the message gets "02" and "05". Any
                    // value below 1 means the lock has ended, so the error is cleared and the
                    // button refreshed.
                    it.secondsRemaining?.toInt()?.let { secondsRemaining ->
                        if (secondsRemaining < 1) {
                            clearErrorState()
                            updateNextButton()
                        } else {
                            val format = getString(
                                R.string.auth_error_incorrect_login_locked,
                                "%02d".format(secondsRemaining / 60), "%02d".format(secondsRemaining % 60)
                            )
                            showError(format)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Validity may have changed while the screen was away, so the button is recomputed on
        // every resume.
        updateNextButton()
        AppUtils.hideKeyboard(binding.phoneNum)
    }
    //</editor-fold>

    //<editor-fold desc="Set and clear error state">
    fun clearErrorState() {
        // The error stays visible while the phone is invalid or a lock is running.
        if (vm.validPhone.value && !isRetryLocked()) {
            with(binding) {
                phoneError.visibility = View.INVISIBLE
                phoneInputHint.setTextColor(AppUtils.getColor(requireContext(), R.color.primary_gray))
                phoneNum.setTextColor(AppUtils.getColor(requireContext(), R.color.primary_gray))
                phoneInputErrorIcon.visibility = View.GONE
            }
        }
    }

    private fun updateNextButton() {
        // While locked, the button keeps the disabled state that showError set.
        if (isRetryLocked()) return
        // The button is enabled only when validPhone is true and the text has exactly 10
        // characters after whitespace is removed. For example, "999 123 45 67" gives 10 and
        // enables it.
        binding.nextButton.setDisabled(
            !vm.validPhone.value ||
                10 != binding.phoneNum.text!!.toString().removeWhitespace().length
        )
    }

    private fun isRetryLocked(): Boolean {
        // Both null and 0 seconds count as not locked.
        val b1 = vm.remaining.value.secondsRemaining?.toInt()?.let { it > 0 } ?: false
        return b1
    }

    private fun showError(message: String) {
        // A lock disables the button and a valid phone hides the keyboard. With no lock and an
        // invalid phone, the method returns and shows nothing.
        if (isRetryLocked()) {
            binding.nextButton.setDisabled(true)
        } else if (vm.validPhone.value) {
            AppUtils.hideKeyboard(binding.phoneNum)
        } else return
        binding.phoneError.text = message
        binding.phoneError.visibility = View.VISIBLE
        binding.phoneInputHint.setTextColor(AppUtils.getColor(requireContext(), R.color.colorRed))
        binding.phoneNum.setTextColor(AppUtils.getColor(requireContext(), R.color.colorRed))
        binding.phoneInputErrorIcon.visibility = View.VISIBLE
    }
    //</editor-fold>

    //<editor-fold desc="Request code">
    fun requestCode() {
        // The raw text is captured here and later stripped of spaces to build the request
        // argument.
        val phoneInputStr = binding.phoneNum.text.toString()
        if (!NetworkUtils.isNetworkAvailable()) {
            DialogHelper.showMessageDialog(requireContext(), getString(R.string.error_no_internet_connection))
        }
        else
        {
            // The result is an error message, not a number. For "99 123 45" (7 characters) it is
            // the length error. For exactly 10 characters it is null, and the request goes ahead.
            val phoneNumber = binding.phoneNum.text!!.toString().replace(" ", "").let {
                if (MAX_PHONE_LENGTH != it.length) getString(R.string.auth_error_phone_length, MAX_PHONE_LENGTH)
                else null
            }
            if (phoneNumber.isNullOrEmpty()) {
                hideKeyboard(requireContext())

                val phone = phoneInputStr.replace(" ", "")
                // The service gets the full country mask plus the digits, while EnterCodeFrg
                // receives only the digits.
                val argument = getString(R.string.l_auth_country_mask) + phone

                lifecycleScope.launch {
                    try {
                        binding.nextButton.setInProgress(true)
                        // The response value is not used. Success means the call returned without
                        // throwing.
                        withContext(Dispatchers.IO) {
                            LoginOtpRestProvider.getLoginOtpService().requestOtp(argument)
                        }
                        // yield throws if the coroutine was cancelled during the request, so the
                        // fragment transaction is skipped.
                        yield()
                        // addToBackStack lets the back button return to this screen from the code
                        // step.
                        parentFragmentManager.beginTransaction()
                            .replace(
                                R.id.frame_layout,
                                EnterCodeFrg.newInstance(phone)
                            )
                            .addToBackStack(null)
                            .commit()
                    } catch (e: HttpException) {
                        yield()
                        binding.nextButton.setInProgress(false)
                        handleHttpError(e)
                    } catch (e: java.net.UnknownHostException) {
                        yield()
                        binding.nextButton.setInProgress(false)
                        DialogHelper.showMessageDialog(requireContext(), getString(R.string.error_no_internet_connection))
                    } catch (t: Throwable) {
                        yield()
                        // The progress state is reset only when isFragmentActive returns true. The
                        // failure is reported either way.
                        if (isFragmentActive()) {
                            binding.nextButton.setInProgress(false)
                        }
                        AppHelpers.onOperationFailed(t, "requestCode", getString(R.string.l_auth_errorTitle))
                    }
                }
            } else {
                showError(phoneNumber)
            }
        }

    }

    private fun handleHttpError(e: HttpException) {
        when (e.code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                var errMsg = getString(R.string.auth_error_default_phone_error)
                // OkHttp error bodies can be read only once, so the string is read here a single
                // time.
                val responseString = e.response()?.errorBody()?.string()
                if (responseString != null) {
                    val json: JSONObject? = try {
                        // Invalid JSON or a missing "detail" object leaves json null, so the
                        // default message is shown.
                        JSONObject(responseString).getJSONObject("detail")
                    } catch (ex: JSONException) {
                        null
                    }
                    val phoneError = json?.optString("phone").orEmpty()
                    // Only a "phone" detail containing this text swaps in the corporate-user
                    // message. Any other detail keeps the default.
                    if (phoneError.contains("A corporate user"))
                        errMsg = getString(R.string.auth_error_phone_is_corporative)
                }
                showError(errMsg)
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                // Too many attempts: the lock time comes in the "retry-after" header
                val response = e.response()
                val errBody = response?.errorBody()
                // With no response or no error body, nothing is shown. By this point the progress
                // state has already been reset by the caller.
                if (response != null && errBody != null) {
                    try {
                        val json = JSONObject(errBody.string())
                        // A missing "code" key makes get throw JSONException, which is reported
                        // through the catch below.
                        if (json.get("code") == "IncorrectAttemptsLocked") {
                            // A missing or non-integer retry-after header means no timer is
                            // started.
                            response.raw().headers.get("retry-after")?.toIntOrNull()?.let {
                                vm.timer.startTimer(it)
                            }
                        } else {
                            AppHelpers.onOperationFailed(e, "requestCode", getString(R.string.l_auth_errorTitle))
                        }
                    } catch (e: JSONException) {
                        AppHelpers.onOperationFailed(e, "requestCode", getString(R.string.l_auth_errorTitle))
                    }
                }
            }
            else -> {
                // With no exception message, the error title is reported instead.
                if (e.message.isNullOrEmpty())
                    AppHelpers.onOperationFailed(e, "requestCode", getString(R.string.l_auth_errorTitle))
                else
                    AppHelpers.onOperationFailed(e, "requestCode", e.message!!)
            }
        }
    }
    //</editor-fold>

    companion object {
        private const val TAG = "EnterPhoneFrg"
        /**
         * Key of the optional pre-filled number read in onViewCreated.
         */
        private const val ARG_PHONE_NUM = "arg.phoneNum"
        /**
         * updateNextButton compares against its own hard-coded 10, so both must change together.
         */
        private const val MAX_PHONE_LENGTH = 10
    }
}
