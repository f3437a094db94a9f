/*
 * Fragment that handles PIN entry for four stages, chosen by the stage name in its arguments. Each
 * digit goes into the VerifyPinDisplayView, and the fourth digit schedules submitPin. In
 * SETUP_PIN, submitPin pushes a CONFIRM_PIN instance that carries the first PIN. In CONFIRM_PIN
 * and ERASE_PIN, a match writes the PIN code through Prefs and pops the whole back stack. In
 * VERIFY_PIN, a match finishes the VerifyActivity. Any failed comparison posts a Runnable that
 * clears the dots and shows an error, and the user stays on the same stage to retry.
 */
package com.evsatro.evsatro.ui.settings.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.tool.toast
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.evsatro.work.Prefs
import com.evsatro.vodafone.R

class SecurityPinFrg : SecurityBaseFrg() {
    companion object Factory {
        /**
         * CONFIRM_PIN is rejected with IllegalArgumentException when firstPin is blank, because
         * that stage compares against it. Every other stage accepts the default empty firstPin.
         */
        fun newInstance(frgStage: Stage, firstPin: String = "") =
            if (frgStage == Stage.CONFIRM_PIN && firstPin.isBlank()) {
                throw IllegalArgumentException("PIN must be non-blank")
            } else {
                SecurityPinFrg().apply {
                    arguments = Bundle().apply {
                        putString("arg.stage", frgStage.name)
                        putString("arg.firstPin", firstPin)
                    }
                }
            }
    }

    enum class Stage {
        SETUP_PIN,
        CONFIRM_PIN,
        ERASE_PIN,
        VERIFY_PIN
    }

    private lateinit var firstPin: String
    private lateinit var stage: Stage
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // When the stage argument is absent, the stage field is left unassigned, and
            // Stage.valueOf throws for a name outside the enum.
            getString("arg.stage")?.let { stage = Stage.valueOf(it) }
            firstPin = getString("arg.firstPin", "")
        }
    }

    private val keyListener = object : VerifyPinKeyboardView.OnPinKeyboardListener {
        override fun onDigit(value: String) {
            // Uses view?. so that a call arriving after the view is destroyed does nothing.
            view?.apply {
                val digitDisplay = findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView)
                digitDisplay.addDigit(value)
                // Any earlier error message is hidden as soon as a new digit is typed.
                findViewById<FontTextView>(ResourceIds.id.pinError).visibility = View.INVISIBLE
                if (digitDisplay.isFull()) {
                    // The 200 ms delay lets the fourth filled dot be drawn before submitPin reads
                    // the value. If more digits are typed before it runs, addDigit ignores them,
                    // since the display holds at most four.
                    postDelayed({ submitPin() }, 200)
                }
            }
        }

        override fun onBackspace() {
            view?.apply {
                val digitDisplay = findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView)
                digitDisplay.removeLastDigit()
            }
        }

        override fun onFingerprint() {
            if (activity != null) {
                if (activity is VerifyActivity) {
                    (activity as VerifyActivity).showFingerprintDialog()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val frgView = inflater.inflate(R.layout.fragment_security_pin, container, false)
        val keyboard = frgView.findViewById<VerifyPinKeyboardView>(ResourceIds.id.verifyPinKeyboardView)
        // This reads the arguments again rather than the stage field, and it falls back to
        // SETUP_PIN when the argument is missing, so only the title and the fingerprint key depend
        // on it.
        when (Stage.valueOf(arguments?.getString("arg.stage", Stage.SETUP_PIN.name) ?: Stage.SETUP_PIN.name)) {
            Stage.SETUP_PIN -> {
                frgView.findViewById<FontTextView>(ResourceIds.id.pinTitle).setText(R.string.security__pinCode__setup__title)
                keyboard.setFingerprintVisible(false)
            }
            Stage.CONFIRM_PIN -> {
                frgView.findViewById<FontTextView>(ResourceIds.id.pinTitle).setText(R.string.security__pinCode__confirm__title)
                keyboard.setFingerprintVisible(false)
            }
            Stage.ERASE_PIN -> {
                frgView.findViewById<FontTextView>(ResourceIds.id.pinTitle).setText(R.string.security__pinCode__disable__title)
                keyboard.setFingerprintVisible(false)
            }
            Stage.VERIFY_PIN -> {
                frgView.findViewById<FontTextView>(ResourceIds.id.pinTitle).setText(R.string.security__pinCode__verify__title)
                // The fingerprint key is only offered when verifying an existing PIN
                keyboard.setFingerprintVisible(
                    FingerprintUtils.isAvailable(context!!) && Prefs.getInstance(context).isFingerprintEnabled()
                )
            }
        }

        frgView.findViewById<VerifyPinKeyboardView>(ResourceIds.id.verifyPinKeyboardView)
            .setListener(keyListener)
        frgView.findViewById<FontTextView>(ResourceIds.id.pinError).visibility = View.INVISIBLE

        return frgView
    }

    private fun submitPin() {
        view?.apply {
            // Inside view.apply, this, context and postDelayed all refer to the fragment's root
            // view. The error tasks therefore receive that view and look up the display and error
            // text in it.
            when (stage) {
                Stage.SETUP_PIN -> {
                    val pinToConfirm = findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView).getValue()
                    fragmentManager
                        ?.beginTransaction()
                        ?.replace(R.id.securityContent, newInstance(Stage.CONFIRM_PIN, pinToConfirm))
                        ?.addToBackStack(null)
                        ?.commit()
                }
                Stage.CONFIRM_PIN -> {
                    val confirmPin = findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView).getValue()
                    // For example, firstPin "1234" and a typed "1243" fail the check. The display
                    // is then cleared and the mismatch error is shown, while firstPin stays the
                    // same for the next try.
                    if (firstPin == confirmPin) {
                        Prefs.getInstance(context).setPinCode(firstPin)
                        (R.string.security__pinCode__setupSuccess__message).toast()
                        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back
                        // stack entry, so both the setup and confirm screens go away.
                        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        postDelayed(PinMismatchTask(this), 200)
                    }
                }
                Stage.ERASE_PIN -> {
                    val storedPin = Prefs.getInstance(context).getPinCode()
                    val suppliedPin = findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView).getValue()
                    // The typed value is compared with the stored PIN code as a plain string.
                    if (storedPin == suppliedPin) {
                        Prefs.getInstance(context).setPinCode("")
                        (R.string.security__pinCode__disableSuccess__message).toast()
                        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        postDelayed(IncorrectPinTask(this), 200)
                    }
                }
                Stage.VERIFY_PIN -> {
                    val storedPin = Prefs.getInstance(context).getPinCode()
                    val suppliedPin = findViewById<VerifyPinDisplayView>(ResourceIds.id.verifyPinDisplayView).getValue()
                    if (storedPin == suppliedPin) {
                        activity?.apply {
                            // A successful match only finishes the screen when the host is a
                            // VerifyActivity; under any other activity nothing happens.
                            if (this is VerifyActivity) finishSuccessfully()
                        }
                    } else {
                        postDelayed(VerifyFailedTask(this), 200)
                    }
                }
            }
        }
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
