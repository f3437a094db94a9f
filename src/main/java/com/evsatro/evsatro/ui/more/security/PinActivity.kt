/*
 * Runs a four-digit PIN screen that creates, changes or checks the stored security PIN. The
 * "pin_mode" intent extra picks the first screen state in PinVM. Key presses append to vm.pinFlow,
 * and onDigitEntered moves vm.screenStateFlow between the create, repeat, confirmed and
 * INVALID_CODE states once four digits are in. While the activity is started, both flows are
 * collected into PinUiStateCollector. onUiState clears an error after two seconds. When the
 * fingerprint key is shown, a biometric prompt is started on each resume and cancelled in onStop.
 */
package com.evsatro.evsatro.ui.more.security

import com.evsatro.evsatro.tool.canUseBiometric
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricCallbackAdapter
import app.pin.PinBiometricCallback
import app.pin.PinMotionBinding
import app.pin.PinPadClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import app.binding.ActivityPinCodeBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.DotView
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch4.DispatchRunnable
import java.util.concurrent.Executor

class PinActivity : ActivityBase() {

    val vb: ActivityPinCodeBinding by viewBinding(ActivityPinCodeBinding::bind)

    val vm: PinVM by viewModels()

    /**
     * Holds the four entry dots in order, one per PIN digit, to match PIN_SIZE. It reads views
     * through vb, so it can only be used after the layout is set.
     */
    val dots: Array<DotView> by lazy {
        arrayOf(
            vb.dot1,
            vb.dot2,
            vb.dot3,
            vb.dot4,
        )
    }

    /**
     * Kept so that onStop can cancel a prompt that is still showing.
     */
    var biometricPrompt: BiometricPrompt? = null
    var biometricStarted = false

    /**
     * In ENTER mode, back opens the home screen and finishes this activity rather than revealing
     * what lies beneath. In other modes it behaves as usual.
     */
    override fun onBackPressed() {
        if (vm.mode == PinMode.ENTER) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Callers must put a PinMode under "pin_mode". A missing extra makes this cast throw.
        vm.mode = intent.getSerializableExtra("pin_mode") as PinMode
        vm.screenStateFlow.value = when (vm.mode) {
            PinMode.CREATE -> PinScreenState.CREATE_PASSCODE
            PinMode.CHANGE -> PinScreenState.CHANGE_PASSCODE
            PinMode.ENTER -> PinScreenState.ENTER_PASSCODE
        }

        setContentView(R.layout.activity_pin_code)
        // The top icon is shown only when the height below the status bar is over 600dp, so short
        // screens give the pad more room.
        vb.icon.setVisible(
            AppUtils.screenHeight - AppUtils.statusBarHeight()
                    > 600.dpToPx()
        )

        vb.key0
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_0))
        vb.key5
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_5))
        vb.key6
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_6))
        vb.key7
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_7))
        vb.key8
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_8))
        vb.key9
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_9))
        vb.key10
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_10))
        vb.key11
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_11))
        vb.key12
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_12))
        vb.key13
                .setOnClickListener(PinPadClickListener(this, PIN_KEY_13))

        // Forgot and reset are exclusive. ENTER mode shows forgot, while CREATE and CHANGE show
        // reset.
        vb.forgotPin.setVisible(vm.mode == PinMode.ENTER)
        if (vb.forgotPin.isVisible)
            vb.forgotPin.setOnClickListener(PinPadClickListener(this, PIN_KEY_FORGOT))
        vb.resetPin.setVisible(!vb.forgotPin.isVisible)
        if (vb.resetPin.isVisible)
            vb.resetPin.setOnClickListener(PinPadClickListener(this, PIN_KEY_RESET))

        // Fingerprint appears only in ENTER mode with the biometric preference on and a usable
        // sensor. Backspace takes the same place, so the two are never both visible.
        vb.fingerprint.setVisible(
            vb.forgotPin.isVisible && Prefs2.isSecurityUseBiometric() &&
                    canUseBiometric(this)
        )
        if (vb.fingerprint.isVisible)
            vb.fingerprint.setOnClickListener(PinPadClickListener(this, PIN_KEY_FINGERPRINT))
        vb.backspace.setVisible(!vb.fingerprint.isVisible)
        if (vb.backspace.isVisible)
            vb.backspace.setOnClickListener(PinPadClickListener(this, PIN_KEY_BACKSPACE))

        // launchWhenStarted pauses collection while the activity is stopped. Each collector gets
        // the activity and its own index.
        lifecycleScope.launchWhenStarted {
            vm.pin.collect(PinUiStateCollector(this@PinActivity, 0))
        }
        lifecycleScope.launchWhenStarted {
            vm.screenState.collect(PinUiStateCollector(this@PinActivity, 1))
        }
        vb.motionLayout.apply {
            setTransition(R.id.start, R.id.end)
            setTransitionDuration(150)
            post(DispatchRunnable(13, this))
            setTransitionListener(PinMotionBinding(this@PinActivity, this))
        }
    }

    /**
     * Only INVALID_CODE is handled. After 2000 ms the state is checked again, because typing a
     * digit during the error already restores the previous screen (see onDigitEntered), and the
     * reset must not wipe that new input.
     */
    fun onUiState(state: PinScreenState) {
        if (state == PinScreenState.INVALID_CODE) {
            // Return to the previous screen after the error has been shown for a while
            lifecycleScope.launch {
                delay(2000)
                if (vm.screenState.value == PinScreenState.INVALID_CODE) {
                    vm.pinFlow.value = ""
                    vm.screenStateFlow.value = vm.currentScreenState
                }
            }
        }
    }

    /**
     * A new prompt is built on each call. Results reach PinBiometricCallback through
     * BiometricCallbackAdapter on the main thread. The negative button is labelled with the PIN
     * code text.
     */
    fun startBiometricAuth() {
        val biometricCallback = PinBiometricCallback(this)

        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(AppUtils.getString(null, R.string.security_fingerprint_enter_button))
            .setNegativeButtonText(AppUtils.getString(null, R.string.security_pin_code))
            .build()
        val executor: Executor = ContextCompat.getMainExecutor(this)
        val authenticationCallback = BiometricCallbackAdapter(biometricCallback)
        biometricPrompt = BiometricPrompt(this, executor, authenticationCallback).also {
            it.authenticate(promptInfo)
        }
    }

    /**
     * The prompt starts again on every resume, so returning from the background asks for the
     * fingerprint again. onStop cancels it.
     */
    override fun onResume() {
        super.onResume()
        if (vb.fingerprint.isVisible)
            startBiometricAuth()
    }

    override fun onStop() {
        biometricPrompt?.cancelAuthentication()
        super.onStop()
    }

    override fun isLockEnabled(): Boolean = false

    /**
     * Haptic feedback fires on every press, even when the digit is ignored.
     */
    fun onDigitEntered(view: View, key: Char) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        if (vm.pinFlow.value.length < PIN_SIZE) {
            vm.pinFlow.value += key
            // Example: the entry is "123" and 4 is pressed. The length reaches 4 and the current
            // screen state decides what happens.
            if (vm.pinFlow.value.length == PIN_SIZE) {
                when (vm.screenState.value) {
                    PinScreenState.CREATE_PASSCODE -> {
                        // The first entry is kept in vm.enteredPin and the field is cleared for
                        // the confirmation pass.
                        vm.enteredPin = vm.pinFlow.value
                        vm.pinFlow.value = ""
                        vm.screenStateFlow.value = PinScreenState.CREATE_PASSCODE_REPEAT
                    }

                    PinScreenState.CREATE_PASSCODE_REPEAT -> {
                        if (vm.pinFlow.value == vm.enteredPin) {
                            Prefs2.setSecurityPinCode(vm.enteredPin)
                            vm.screenStateFlow.value = PinScreenState.CODE_CONFIRMED
                        } else {
                            // currentScreenState records where to return after the error, here the
                            // repeat step, not the first entry.
                            vm.currentScreenState = vm.screenStateFlow.value
                            vm.screenStateFlow.value = PinScreenState.INVALID_CODE
                        }
                    }

                    PinScreenState.ENTER_PASSCODE -> {
                        if (vm.pinFlow.value == Prefs2.getSecurityPinCode()) {
                            vm.screenStateFlow.value = PinScreenState.CODE_CONFIRMED
                        } else {
                            vm.currentScreenState = vm.screenStateFlow.value
                            // Each failed entry lowers the stored attempt count, which never goes
                            // below zero.
                            if (Prefs2.getSecurityPinCodeAttempts() > 0)
                                Prefs2.prefs.edit()
                                    .putInt("security_pin_code_attempts", Prefs2.getSecurityPinCodeAttempts() - 1)
                                    .apply()
                            vm.screenStateFlow.value = PinScreenState.INVALID_CODE
                        }
                    }

                    // When the old PIN matches, flow goes on into the normal create-then-repeat
                    // path.
                    PinScreenState.CHANGE_PASSCODE -> {
                        if (vm.pinFlow.value == Prefs2.getSecurityPinCode()) {
                            vm.pinFlow.value = ""
                            vm.screenStateFlow.value = PinScreenState.CREATE_PASSCODE
                        } else {
                            vm.currentScreenState = vm.screenStateFlow.value
                            vm.screenStateFlow.value = PinScreenState.INVALID_CODE
                        }
                    }

                    else -> {}
                }
            }
        } else {
            // With the field full and the error showing, a press starts a new entry with that
            // digit and restores the earlier screen at once, without the two-second wait. In other
            // full states such as CODE_CONFIRMED the press does nothing.
            if (vm.screenState.value == PinScreenState.INVALID_CODE) {
                vm.pinFlow.value = "$key"
                vm.screenStateFlow.value = vm.currentScreenState
            }
        }
    }

    /**
     * Sets the attempt count back to 5 and returns RESULT_OK to the caller.
     */
    fun resetPinAndExit() {
        Prefs2.prefs.edit().putInt("security_pin_code_attempts", 5).apply()
        setResult(RESULT_OK)
        // launchCounter is raised only from 0 to 1. Any higher value is left unchanged.
        if (AppHelpers.app.launchCounter == 0) {
            AppHelpers.app.launchCounter = 1
        }
        finish()
    }

    companion object {
        /**
         * Length of every PIN, used to fill, compare and detect overflow in onDigitEntered.
         */
        const val PIN_SIZE = 4

        /**
         * Key codes passed to PinPadClickListener. Digit keys and action keys share one integer
         * space, so every value must stay unique.
         */
        const val PIN_KEY_0 = 0
        const val PIN_KEY_FORGOT = 1
        const val PIN_KEY_RESET = 2
        const val PIN_KEY_FINGERPRINT = 3
        const val PIN_KEY_5 = 5
        const val PIN_KEY_6 = 6
        const val PIN_KEY_7 = 7
        const val PIN_KEY_8 = 8
        const val PIN_KEY_9 = 9
        const val PIN_KEY_BACKSPACE = 4
        const val PIN_KEY_10 = 10
        const val PIN_KEY_11 = 11
        const val PIN_KEY_12 = 12
        const val PIN_KEY_13 = 13
    }
}
