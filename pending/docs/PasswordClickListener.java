/*
 * Handles taps on the document-wallet create-password screen; one listener class covers toggling
 * visibility, copying, going back, a dialog, generating a password and focusing the field, chosen
 * by kind. Each branch reads what it needs from the fragment's view model or binding at click time
 * rather than holding its own copy.
 */
package docs;

import app.auth.listeners.AnalyticsHolder;

import android.view.View;
import android.widget.TextView;

import app.ui.callbacks.DispatchCallback;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.tool.ClientUtils;
import com.evsatro.evsatro.ui.DialogHelper;
import com.evsatro.evsatro.ui.docs.create.DocsCreatePasswordFragment;

import kotlinx.coroutines.flow.q_2;

public final class PasswordClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a specific action; any other value focuses the password field and shows
     * the keyboard.
     */
    public final int kind;
    public final DocsCreatePasswordFragment fragment;

    public PasswordClickListener(DocsCreatePasswordFragment docsCreatePasswordFragment, int i) {
        this.kind = i;
        this.fragment = docsCreatePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                q_2 mutableStateFlow = fragment.getViewModel().passwordVisible;
                // Reads the current flag, flips it by XOR with true and publishes the result, so
                // each tap alternates the stored value.
                mutableStateFlow.j(Boolean.valueOf(true ^ ((Boolean) mutableStateFlow.getValue()).booleanValue()));
                return;
            case 1:
                AnalyticsHolder.INSTANCE.logEvent("documents_\u0441opy_password_click", null);
                ClientUtils.copyToClipboard(fragment.p(), fragment.getViewModel().password);
                view.performHapticFeedback(3);
                String string = fragment.getString(2132018358);
                fragment.showNotification(string);
                return;
            case 2:
                fragment.navigateBackSafely();
                return;
            case 3:
                DialogHelper.showTextDialogWithDefaults(fragment.n(), fragment.getString(2132018100), fragment.getString(2132018101), 2132017232, 2132017187, new DispatchCallback(2, fragment), 64);
                return;
            case 4:
                AnalyticsHolder.INSTANCE.logEvent("documents_generate_password_click", null);
                view.performHapticFeedback(3);
                TextView textView = fragment.getBinding().passwordField;
                fragment.getViewModel();
                // The generated value is written into the field's text, and the notification is
                // shown only after it is set.
                textView.setText(AppUtils.generatePassword(10, "~!?@#$%^&*_-+()[]{}></\\|\""));
                String string2 = fragment.getString(2132018098);
                fragment.showNotification(string2);
                return;
            default:
                AppUtils.showKeyboard(fragment.getBinding().passwordField);
                return;
        }
    }
}
