/*
 * Connects biometric prompt results to PinActivity. A successful authentication resets the PIN and
 * leaves the screen through resetPinAndExit, while an error is only logged with its code and
 * message.
 */
package app.pin;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.more.security.PinActivity;

import auth.BiometricCallback;

import androidx.biometric.BiometricPrompt.AuthenticationResult;

public final
class PinBiometricCallback implements BiometricCallback {
    public final PinActivity activity;

    public PinBiometricCallback(PinActivity pinActivity) {
        this.activity = pinActivity;
    }

    @Override
    public final void onAuthenticationError(int i, String str) {
        AppUtils.log("PinActivity", "Can't authenticate, code = " + i + ", " + str, null);
    }

    @Override
    public final void onAuthenticationSucceeded(AuthenticationResult authenticationResult) {
        this.activity.resetPinAndExit();
    }
}
