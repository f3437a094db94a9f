/*
 * Focus listener that gives a view the focused background when it gains focus and the unfocused
 * one when it loses it.
 */
package app.auth.listeners;

import android.view.View;


public final class FocusColorListener implements View.OnFocusChangeListener {
    public final int mode;

    public FocusColorListener(int mode) {
        this.mode = mode;
    }

    // 2131231686 is the focused field background, 2131231687 the unfocused one
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Every mode, including values other than 0 and 1, runs the same steps, so the chosen mode
        // does not change the result.
        switch (mode) {
            case 0:
                int resId = 2131231687;
                if (hasFocus) {
                    resId = 2131231686;
                }
                view.setBackgroundResource(resId);
                return;
            case 1:
                int resId2 = 2131231687;
                if (hasFocus) {
                    resId2 = 2131231686;
                }
                view.setBackgroundResource(resId2);
                return;
            default:
                int resId3 = 2131231687;
                if (hasFocus) {
                    resId3 = 2131231686;
                }
                view.setBackgroundResource(resId3);
        }
    }
}
