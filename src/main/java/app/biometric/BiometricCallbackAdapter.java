package app.biometric;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import auth.BiometricCallback;

/**
 * Hands a biometric prompt's error and success to a {@link BiometricCallback}; a failed attempt
 * (an unrecognised finger) leaves the prompt open and is not passed on.
 */
public final class BiometricCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    public final BiometricCallback callback;

    public BiometricCallbackAdapter(BiometricCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        callback.onAuthenticationError(errorCode, errString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        callback.onAuthenticationSucceeded(result);
    }
}
