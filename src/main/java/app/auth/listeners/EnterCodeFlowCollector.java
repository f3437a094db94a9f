/*
 * Flow collector for EnterCodeFrg with two modes fixed by which constructor is used. Kind 0
 * renders each RemainingSeconds value on the resend button or as a lockout error. Kind 1 takes an
 * integer seconds value: a positive value starts the view model's resend timer and locks the
 * buttons, while zero or less clears the error and unlocks them. Views are touched only while the
 * held scope and the fragment are both active, so late emissions leave a torn-down screen alone.
 * emit always returns Unit.
 */
package app.auth.listeners;

import android.widget.TextView;

import com.evsatro.evsatro.EnterCodeFrg;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.RemainingSeconds;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.util.Arrays;

public final class EnterCodeFlowCollector implements FlowCollector {
    public final int kind;
    public final EnterCodeFrg fragment;
    /**
     * Checked before every view update.
     */
    public final CoroutineScope gate;

    /**
     * The two constructors differ only in parameter order: scope first gives kind 0, fragment
     * first gives kind 1.
     */
    public EnterCodeFlowCollector(CoroutineScope scope, EnterCodeFrg enterCodeFrg) {
        this.kind = 0;
        this.gate = scope;
        this.fragment = enterCodeFrg;
    }

    public EnterCodeFlowCollector(EnterCodeFrg enterCodeFrg, CoroutineScope scope) {
        this.kind = 1;
        this.fragment = enterCodeFrg;
        this.gate = scope;
    }

    private Object onResendTimerChanged(RemainingSeconds remainingSeconds) {
        EnterCodeFrg enterCodeFrg = this.fragment;
        if (CoroutineScopeKt.isActive(this.gate) && UiExtensionsKt.isFragmentActive(enterCodeFrg)) {
            Number num = remainingSeconds.secondsRemaining;
            // A null seconds value changes nothing.
            if (num != null) {
                int seconds = num.intValue();
                // At zero or below, an active resend timer has its view model value reset to 0;
                // otherwise the resend button becomes clickable again with its resend text and
                // green color.
                if (seconds < 1) {
                    if (enterCodeFrg.isResendTimerActive()) {
                        enterCodeFrg.getViewModel().getSecondsRemaining().setValue(0);
                    } else {
                        enterCodeFrg.getVb().resendButton.setClickable(true);
                        enterCodeFrg.getVb().resendButton.setText(enterCodeFrg.getString(R.string.auth_resend_code));
                        enterCodeFrg.getVb().resendButton.setTextColor(AppUtils.getColor(enterCodeFrg.getActivity(), R.color.green));
                    }
                } else if (enterCodeFrg.isResendTimerActive()) {
                    // Splits the seconds into two-digit minutes and seconds; e.g. 125 gives "02"
                    // and "05" in the lockout error text.
                    String string = enterCodeFrg.getString(R.string.error__too_many_login_attempts,
                            String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(seconds / 60)}, 1)),
                            String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(seconds % 60)}, 1)));
                    enterCodeFrg.showError(string);
                } else {
                    // Ordinary countdown: the button is not clickable and its text shows the
                    // seconds left, e.g. 42.
                    enterCodeFrg.getVb().resendButton.setClickable(false);
                    TextView textView = enterCodeFrg.getVb().resendButton;
                    String string2 = enterCodeFrg.getString(R.string.code_resend_in_s);
                    Object[] objArr = {Integer.valueOf(seconds)};
                    textView.setText(String.format(string2, Arrays.copyOf(objArr, 1)));
                    enterCodeFrg.getVb().resendButton.setTextColor(AppUtils.getColor(enterCodeFrg.getActivity(), R.color.text_secondary));
                }
            }
        }
        return Unit.INSTANCE;
    }

    private Object onErrorChanged(int seconds) {
        EnterCodeFrg enterCodeFrg = this.fragment;
        if (seconds > 0) {
            // The timer starts even when the views are not updated, so the countdown proceeds
            // whatever the fragment's state.
            enterCodeFrg.getViewModel().getResendTimer().startTimer(seconds);
            if (CoroutineScopeKt.isActive(this.gate) && UiExtensionsKt.isFragmentActive(enterCodeFrg)) {
                enterCodeFrg.getVb().confirmButton.setDisabled(true);
                enterCodeFrg.getVb().resendButton.setText(enterCodeFrg.getString(R.string.auth_resend_code));
                enterCodeFrg.getVb().resendButton.setClickable(false);
            }
        } else if (CoroutineScopeKt.isActive(this.gate) && UiExtensionsKt.isFragmentActive(enterCodeFrg)) {
            enterCodeFrg.clearError();
            // The button stays disabled until all six digits are entered
            enterCodeFrg.getVb().confirmButton.setDisabled(enterCodeFrg.getVb().loginPinCode.length() != 6);
            enterCodeFrg.getVb().resendButton.setClickable(true);
        }
        return Unit.INSTANCE;
    }

    @Override // flow.ValueCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects RemainingSeconds values and kind 1 expects Numbers; any other
                // type throws ClassCastException.
                return onResendTimerChanged((RemainingSeconds) obj);
            default:
                return onErrorChanged(((Number) obj).intValue());
        }
    }
}
