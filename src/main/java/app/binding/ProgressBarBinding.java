/*
 * Binds a layout down to one ContentLoadingProgressBar. bind finds it among the descendants of the
 * given view and throws a NullPointerException naming its ID if it is absent; otherwise it wraps
 * it as the binding's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarBinding(@NonNull ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * The view passed in serves only as the search scope and is not kept, so getRoot returns the
     * progress bar, not rootView.
     */
    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, 2131361997);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(2131361997);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProgressBarBinding(progressBar);
    }

    @Override
    public ContentLoadingProgressBar getRoot() {
        return progressBar;
    }
}
