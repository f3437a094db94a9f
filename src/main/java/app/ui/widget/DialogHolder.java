/*
 * Wraps an AlertDialog together with views from its layout. Callers can dismiss or cancel the
 * dialog and switch it between an idle look and a loading look. Dismiss and cancel forward to the
 * wrapped dialog. setLoading disables both buttons, shows the progress bar in place of the check
 * icon and recolors the button text, and calling it with false reverses each of these steps.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.CheckableImageView;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class DialogHolder implements DialogInterface {
    public final Activity activity;
    public final Button negativeButton;
    public final Button positiveButton;
    public final ProgressBar progressBar;
    public final TextInputEditText input;
    public final AlertDialog dialog;

    public final TextView titleView;
    public final CheckableImageView checkIcon;

    public DialogHolder(AlertDialog dialog, androidx.fragment.app.FragmentActivity activity, AppCompatTextView titleView, TextInputEditText inputEditText, ProgressBar progressBar, CheckableImageView checkIcon, Button positiveButton, Button negativeButton) {
        // Only the activity is null-checked here, because setLoading needs it to resolve color
        // resources.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.dialog = dialog;
        this.activity = activity;
        this.titleView = titleView;
        this.input = inputEditText;
        this.progressBar = progressBar;
        this.checkIcon = checkIcon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }

    @Override
    public final void cancel() {
        dialog.cancel();
    }

    /**
     * Each call sets every affected view from the flag alone, so calls may repeat in any order.
     * For example, true followed by false leaves both buttons enabled again with their idle
     * colors.
     */
    public final void setLoading(boolean isLoading) {
        boolean z = !isLoading;
        this.positiveButton.setEnabled(z);
        this.negativeButton.setEnabled(z);
        UiExtensionsKt.setVisible(this.progressBar, isLoading);
        UiExtensionsKt.setVisible(this.checkIcon, z);
        // While loading, both buttons share one color resource; when idle, the positive and
        // negative buttons get different ones.
        this.positiveButton.setTextColor(AppUtils.getColor(this.activity, isLoading ? 2131100818 : 2131099678));
        Button button = this.negativeButton;
        int colorRes = 2131100831;
        Activity activity = this.activity;
        // This makes the same loading-or-idle choice as the positive button, written as a default
        // that is overridden while loading.
        if (isLoading) {
            colorRes = 2131100818;
        }
        button.setTextColor(AppUtils.getColor(activity, colorRes));
    }
}
