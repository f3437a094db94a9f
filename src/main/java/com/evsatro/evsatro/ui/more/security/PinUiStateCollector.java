/*
 * Renders PIN screen updates into a PinActivity as a flow collector, and kind picks which of two
 * flows it serves. For entered PIN text, it enables the next button and fills one dot per typed
 * character. For screen states, it sets the prompt message or resets the PIN and exits. On ordinal
 * 2, it shows the remaining attempts or logs out, marks every dot as an error and passes the state
 * back to the activity. Every emit returns Unit without suspending.
 */
package com.evsatro.evsatro.ui.more.security;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.os.Build;
import android.view.HapticFeedbackConstants;

import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.DotView;
import com.evsatro.evsatro.ui.view.DotViewState;
import com.evsatro.evsatro.work.Prefs2;

import kotlinx.coroutines.flow.FlowCollector;

public final class PinUiStateCollector implements FlowCollector<Object> {
    // 0 collects the entered pin, anything else the screen state
    public final int kind;
    public final PinActivity activity;

    public PinUiStateCollector(PinActivity pinActivity, int i10) {
        this.kind = i10;
        this.activity = pinActivity;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        PinActivity pinActivity = this.activity;
        switch (this.kind) {
            case 0:
                String str = (String)obj;
                // The button and its arrow icon both follow whether at least one character has
                // been typed.
                pinActivity.getVb().nextButton.setEnabled(str.length() > 0);
                pinActivity.getVb().nextButton.setImageResource(str.length() > 0 ? R.drawable.baseline_chevron_right_grey_15_24_grey_enable : R.drawable.baseline_chevron_right_grey_15_24);
                int i12 = 0;
                for (DotView dotView : pinActivity.getDots()) {
                    int i13 = i12 + 1;
                    if (dotView != null) {
                        // Dot i is full while i is below the PIN length. With "12" and four dots,
                        // dots 0 and 1 fill and dots 2 and 3 stay empty. Null dots are skipped but
                        // still counted.
                        dotView.setState(i12 <= str.length() - 1 ? DotViewState.FULL : DotViewState.EMPTY);
                    }
                    i12 = i13;
                }
                return unit;
            default:
                PinScreenState pinScreenState = (PinScreenState)obj;
                // Cases follow the declaration order of PinScreenState
                switch (pinScreenState.ordinal()) {
                    case 0:
                        pinActivity.getVb().messageText.setText(R.string.feature_passcode_lock_enter_message);
                        break;
                    case 1:
                        pinActivity.getVb().messageText.setText(R.string.feature_passcode_lock_requested_message);
                        break;
                    case 2: {
                            // No attempts left logs out; otherwise the remaining count is shown
                            AppCompatTextView materialTextView = pinActivity.getVb().messageText;
                            // With zero attempts the app logs out. The branch does not return, so
                            // the dots are still set to error and the activity still receives the
                            // state.
                            if (Prefs2.getSecurityPinCodeAttempts() == 0) {
                                AppHelpers.getApp().logOut();
                            } else {
                                // The attempt count both picks the plural form and fills the
                                // number into the message, so 1 and 3 attempts may get different
                                // wording.
                                materialTextView.setText(materialTextView.getResources().getQuantityString(R.plurals.feature_passcode_lock_retries_message_counter, Prefs2.getSecurityPinCodeAttempts(), Integer.valueOf(Prefs2.getSecurityPinCodeAttempts())));
                                // The REJECT feedback constant exists only from API 30, so older
                                // devices fall back to LONG_PRESS.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    materialTextView.performHapticFeedback(HapticFeedbackConstants.REJECT);
                                } else {
                                    materialTextView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                }
                            }
                            for (DotView dotView2 : pinActivity.getDots()) {
                                if (dotView2 != null) {
                                    dotView2.setState(DotViewState.ERROR);
                                }
                            }
                            pinActivity.onUiState(pinScreenState);
                            break;
                        }
                    case 3:
                        pinActivity.getVb().messageText.setText(R.string.feature_passcode_lock_requested_confirm_message);
                        break;
                    case 4:
                        pinActivity.getVb().messageText.setText(R.string.feature_passcode_lock_passcode_invalid_message);
                        break;
                    case 5:
                        pinActivity.resetPinAndExit();
                        break;
                }
                // Ordinals above 5 match no case and leave the UI unchanged.
                return unit;
        }
    }
}
