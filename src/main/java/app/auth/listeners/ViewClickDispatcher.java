/*
 * Click listener whose kind chooses how the target is used. Kind 0 treats it as a
 * TypedContainerBinding, toggles the hint text's visibility and sets the matching icon. Any other
 * kind treats it as EnterPhoneFrg, logs a click event and requests a code.
 */
package app.auth.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.TypedContainerBinding;
import com.evsatro.evsatro.EnterPhoneFrg;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TypedContainerBinding binding = (TypedContainerBinding) target;
                AppCompatTextView hintText = (AppCompatTextView) binding.extra;
                // The icon choice reads the visibility after this toggle, so the image matches the
                // state just set.
                UiExtensionsKt.setVisible(hintText, !UiExtensionsKt.isVisible(hintText));
                ((AppCompatImageView) binding.content)
                        .setImageResource(UiExtensionsKt.isVisible(hintText) ? 2131231167 : 2131231166);
                return;
            }
            default: {
                EnterPhoneFrg frg = (EnterPhoneFrg) target;
                // Logs with no parameters before the code request starts.
                AnalyticsHolder.INSTANCE.logEvent("auth_msisdnsend_click", null);
                frg.requestCode();
                return;
            }
        }
    }
}
