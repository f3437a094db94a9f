/*
 * Handles every PIN-pad button of PinActivity with one listener class, where the index given at
 * construction selects the button's action. Digits are forwarded to onDigitEntered. The other
 * buttons open a delete dialog, close the screen, start biometrics or edit the entered PIN held in
 * PinVM.pinFlow.
 */
package app.pin;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.ui.events.DialogCallback;
import com.evsatro.evsatro.AppHelpers;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.more.security.PinActivity;
import com.evsatro.evsatro.ui.more.security.PinScreenState;
import com.evsatro.evsatro.ui.more.security.PinVM;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PinPadClickListener implements View.OnClickListener {
    public final PinActivity activity;
    public final int index;

    public PinPadClickListener(PinActivity pinActivity, int i) {
        this.index = i;
        this.activity = pinActivity;
    }

    // index picks the button: 0 and 5..13 are the digits 0..9, 1 asks to delete, 2 closes,
    // 3 starts biometrics, 4 removes the last digit
    @Override
    public final void onClick(View view) {
        PinActivity pinActivity = this.activity;
        // Any index outside 0 to 12 falls to the default branch and enters the digit 9.
        switch (this.index) {
            case 0:
                pinActivity.onDigitEntered(view, '0');
                return;
            case 1:
                // Deleting only opens a confirmation dialog here. The PIN can only be reset by
                // signing in again, so confirming signs the user out.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                DialogHelper.INSTANCE.showTextDialog(pinActivity, pinActivity.getString(R.string.pin_enter_title_security_render), pinActivity.getString(R.string.digit_your_pin), R.string.delete_entity, R.string.button_cancel, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        AppHelpers.getApp().logOut();
                    }
                }, true);
                return;
            case 2:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                // Closing finishes the activity without touching the entered PIN.
                pinActivity.finish();
                return;
            case 3:
                // The biometric button gives no haptic feedback, unlike the other non-digit
                // buttons.
                pinActivity.startBiometricAuth();
                return;
            case 4:
                PinVM vm = pinActivity.getVm();
                MutableStateFlow<String> pinFlow = vm.pinFlow;
                // Backspace does nothing to an empty PIN. After an invalid code it also clears the
                // rest of the entry and restores currentScreenState, so one press wipes it: "1234"
                // becomes "123" and then "".
                if (((CharSequence) pinFlow.getValue()).length() > 0) {
                    pinFlow.setValue(kotlin.text.StringsKt.dropLast((String) pinFlow.getValue(), 1));
                    if (vm.screenState.getValue() == PinScreenState.INVALID_CODE) {
                        pinFlow.setValue("");
                        vm.screenStateFlow.setValue(vm.currentScreenState);
                    }
                }
                // Feedback fires even when there was nothing to remove.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                return;
            case 5:
                pinActivity.onDigitEntered(view, '1');
                return;
            case 6:
                pinActivity.onDigitEntered(view, '2');
                return;
            case 7:
                pinActivity.onDigitEntered(view, '3');
                return;
            case 8:
                pinActivity.onDigitEntered(view, '4');
                return;
            case 9:
                pinActivity.onDigitEntered(view, '5');
                return;
            case 10:
                pinActivity.onDigitEntered(view, '6');
                return;
            case 11:
                pinActivity.onDigitEntered(view, '7');
                return;
            case 12:
                pinActivity.onDigitEntered(view, '8');
                return;
            default:
                pinActivity.onDigitEntered(view, '9');
                return;
        }
    }
}
