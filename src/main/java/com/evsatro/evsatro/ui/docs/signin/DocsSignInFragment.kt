/*
 * Shows the document wallet's password sign-in screen and offers a biometric sign-in that reuses a
 * stored password. Typing keeps the view model's email field and the sign-in button's enabled
 * state in step. Two flows from the view model drive the screen: one for masking and one for the
 * retry countdown. signIn is the single entry point for the Enter key, the button and a biometric
 * success. On success it moves to the types screen; on failure it shows an error or a lockout, and
 * in both cases it offers wallet deletion.
 */
package com.evsatro.evsatro.ui.docs.signin

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import biometric.BiometricAuthCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsSignInBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment.DocsRootScreens
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.core.network.services.documentwallet.exceptions.TooManyAttemptsException
import java.util.concurrent.Executor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support2.MaskingTransformationMethod

class DocsSignInFragment : DocsOpBaseFragment() {

    private val signInLayoutId: Int = R.layout.fragment_docs_sign_in
    private val hasToolbar = true
    override val isLightStatusBar = false
    override val bottomNavEnabled: Boolean get() = hasToolbar

    /**
     * Holds the typed text (email) and the two state flows, so they outlive view recreation and
     * refill the field in onViewCreated.
     */
    private val viewModel by viewModels<DocsSignInVM>()
    override val contentLayoutRes: Int get() = signInLayoutId
    private val bindingDelegate = viewBinding<DocsSignInFragment, FragmentDocsSignInBinding>(FragmentDocsSignInBinding::bind)
    private val vb by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.isPlaybackPaused = false
        App.currentAudioTitle = null
        App.currentAudioArtist = null

        // Enter only acts on ACTION_DOWN, so one key press triggers at most one sign-in attempt,
        // and it is ignored while the button is disabled.
        vb.passwordInput.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                signIn(viewModel.email, false)
                true
            } else {
                false
            }
        }
        vb.passwordInput.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        // Puts back the text kept in the view model, so the field is not empty after the view is
        // recreated.
        vb.passwordInput.setText(viewModel.email)
        vb.passwordInput.addTextChangedCallback { s ->
            viewModel.email = s
            updateSignInButton()
        }

        viewLifecycleOwner.lifecycleScope.launch(block = {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // True means masked, so the toggle is unchecked; false removes the transformation
                // and shows plain text.
                viewModel.signInState.collectLatest {
                    val index = vb.passwordInput.selectionStart
                    vb.passwordVisibilityToggle.isChecked = !it
                    vb.passwordInput.transformationMethod = if (it) MaskingTransformationMethod() else null
                    vb.passwordInput.setSelection(index)
                }
            }
        })

        vb.passwordVisibilityToggle.setOnClickListener {
            viewModel.changeSignInState()
        }
        // Asks first, as the wallet menu does.
        vb.deleteWalletText.setOnClickListener {
            DialogHelper.showTextDialog(
                requireActivity(), getString(R.string.docs_delete_wallet_title), getString(R.string.docs_delete_wallet_message),
                R.string.docs_delete_wallet, R.string.docs_cancel, DeleteWalletCallback(this), true
            )
        }
        vb.signInButton.setOnClickListener {
            signIn(viewModel.email, false)
        }

        viewLifecycleOwner.lifecycleScope.launch(block = {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collected from CREATED rather than STARTED, so the countdown text keeps updating
                // while the fragment is only created.
                viewModel.signInStatus.collectLatest {
                    val secondsRemaining = it.secondsRemaining ?: 0
                    // A null or zero countdown means no lockout: the button is re-evaluated and
                    // the error is hidden.
                    if (secondsRemaining < 1) {
                        updateSignInButton()
                        vb.errorText.setVisible(false)
                    } else {
                        // Formats as mm:ss, for example 125 seconds gives "02" and "05", shown as
                        // "02:05".
                        val minutes = (secondsRemaining / 60).toString().padStart(2, '0')
                        val seconds = (secondsRemaining % 60).toString().padStart(2, '0')
                        vb.errorText.text = getString(
                            R.string.doc_sign_in_too_many_attempts_message,
                            "$minutes:$seconds"
                        )
                    }
                }
            }
        })
    }

    /**
     * Cancels any open prompt before pausing, so no prompt stays bound to a paused screen;
     * onResume starts a new one.
     */
    override fun onPause() {
        cancelAuthentication()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(150)
            // The prompt is skipped when biometric use is off for the wallet, or while the
            // activity's PIN lock is shown.
            if (!Prefs2.isDocumentWalletUseBiometric()) return@launch
            if ((requireActivity() as ActivityBase).pinLockShown) return@launch
            // Clears a prompt that may remain from an earlier resume before creating a new one.
            cancelAuthentication()
            val promptCallback = bpPromptCallback()
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(AppUtils.getString(null, R.string.biometric_unlock_title))
                .setNegativeButtonText(AppUtils.getString(null, R.string.biometric_unlock_cancel))
                .build()
            val executor = ContextCompat.getMainExecutor(requireContext())
            val authenticationCallback = BiometricAuthCallback(1, promptCallback)
            biometricPrompt = bpCreate(executor, authenticationCallback, promptInfo)
        }
    }

    /**
     * The prompt that is currently running, or null; cancelAuthentication always sets it back to
     * null, even if cancelling throws.
     */
    var biometricPrompt: BiometricPrompt? = null

    private fun cancelAuthentication() {
        try {
            biometricPrompt?.cancelAuthentication()
        } catch (t: Throwable) {
            AppUtils.logError(logTag, "cancelAuthentication error", t)
        } finally {
            biometricPrompt = null
        }
    }

    /**
     * Builds the prompt and starts authentication at once, so the returned object is already
     * showing.
     */
    fun bpCreate(
        executor: Executor,
        authenticationCallback: BiometricPrompt.AuthenticationCallback,
        promptInfo: BiometricPrompt.PromptInfo
    ) = BiometricPrompt(this, executor, authenticationCallback).apply {
        authenticate(promptInfo)
    }

    // Signs in with the password saved after the last successful manual sign-in
    private fun bpPromptCallback(): () -> Unit = {
        val savedPassword = Prefs2.getEncryptedPrefs()?.getString("document_wallet_password", null)
        if (savedPassword != null) signIn(savedPassword, true)
    }

    /**
     * fp true marks a biometric call, which skips the button check, so a stored password can sign
     * in even while the button is disabled.
     */
    fun signIn(passwd: String, fp: Boolean) {
        if (!fp && !vb.signInButton.isEnabled) return
        AppUtils.hideKeyboard(vb.passwordInput)
        lifecycleScope.launch {
            try {
                showProgressDialog(getString(R.string.doc_sign_in_authentication_progress))
                App.documentWalletManager.walletManager.authorize(passwd)
                // The password is stored for later biometric sign-in only when the field is not
                // blank; on a biometric call the field text is not what gets stored.
                if (viewModel.email.isNotBlank())
                    Prefs2.getEncryptedPrefs()?.edit()?.putString("document_wallet_password", passwd)?.apply()
                hideProgressDialog()
                navFragment.showScreen(DocsRootScreens.TYPES)
            } catch (t: Throwable) {
                hideProgressDialog()
                when (t) {
                    is IllegalArgumentException -> {
                        vb.deleteWalletText.setVisible(true)
                        vb.errorText.setVisible(true)
                        vb.errorText.setText(R.string.biometric_prompt_subtitle_wrong)
                    }
                    is TooManyAttemptsException -> {
                        vb.deleteWalletText.setVisible(true)
                        vb.errorText.setVisible(true)
                        // On lockout the button is disabled right away, and the timer starts from
                        // the server's retryAfter value.
                        vb.signInButton.isEnabled = false
                        viewModel.walletHelper.startTimer(t.retryAfter!!.toInt())
                    }
                    else -> handleError("walletManager authentication", t)
                }
            }
        }
    }

    /**
     * Progress is hidden only on success; on failure handleError deals with the exception. Success
     * also clears the created flag and shows the no-wallet screen.
     */
    suspend fun deleteWallet() {
        try {
            showProgressDialog(getString(R.string.doc_delete_wallet_progress))
            App.documentWalletManager.walletManager.deleteWallet()
            hideProgressDialog()
            Prefs2.setDocumentWalletCreated(false)
            navFragment.showScreen(DocsRootScreens.NO_WALLET)
        } catch (t: Throwable) {
            handleError("deleteWallet", t)
        }
    }

    private fun updateSignInButton() {
        val secondsRemaining =
            (viewModel.signInStatus.value.secondsRemaining ?: 0)
        // Enabled only with no countdown and at least 4 characters; for example, "abc" leaves it
        // disabled, and "abcd" with a null countdown enables it.
        vb.signInButton.isEnabled = secondsRemaining < 1 && viewModel.email.length >= 4
    }
}
