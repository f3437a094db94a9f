package biometric

import androidx.biometric.BiometricPrompt

/**
 * Biometric prompt callback that runs [onSucceeded] once the user is recognised; errors and
 * failed attempts leave the prompt to the system. [kind] tells the screens that use it apart.
 */
class BiometricAuthCallback(
    val kind: Int,
    private val onSucceeded: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSucceeded()
    }
}
