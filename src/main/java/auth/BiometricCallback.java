package auth;

import androidx.biometric.BiometricPrompt;

/** The outcome of a biometric prompt, as the screens that ask for one handle it. */
public interface BiometricCallback {
    void onAuthenticationError(int errorCode, String message);

    void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result);
}
