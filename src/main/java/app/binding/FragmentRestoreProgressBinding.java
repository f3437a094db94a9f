/*
 * Holds typed references to the eleven required views of the restore progress screen, from the
 * toolbar and its title through the circular progress indicator and status texts to the cancel,
 * background and retry buttons. The inflate overloads create the tree and call bind, which finds
 * each id in that order. A single missing view stops the search and raises a NullPointerException
 * with that view's resource name. The private constructor therefore only receives non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.CircularProgressBar;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_restore_progress. */
public final class FragmentRestoreProgressBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView topToolbarTitle;

    /**
     * Typed as plain View, so bind only checks that some view carries the progress_background id,
     * whatever its class.
     */
    @NonNull
    public final View progressBackground;

    /**
     * Assigning the generic lookup result to CircularProgressBar adds a type check, so a view of
     * another class under progress_bar fails with ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button backgroundButton;

    @NonNull
    public final Button retryButton;

    /**
     * Only bind calls this, after all eleven lookups returned non-null views.
     */
    private FragmentRestoreProgressBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView topToolbarTitle, @NonNull View progressBackground, @NonNull CircularProgressBar progressBar, @NonNull TextView progressText, @NonNull ImageView statusImage, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Button cancelButton, @NonNull Button backgroundButton, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.topToolbarTitle = topToolbarTitle;
        this.progressBackground = progressBackground;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.cancelButton = cancelButton;
        this.backgroundButton = backgroundButton;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRestoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRestoreProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; the parent only shapes layout parameters.
        // Attaching is done below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_restore_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRestoreProgressBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so a failed lookup leaves the offending id here for the
        // error message.
        int id;
        // Breaking out of this block on the first null skips all later lookups and the constructor
        // call.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.top_toolbar_title;
            TextView topToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarTitle == null) {
                break missingId;
            }
            id = R.id.progress_background;
            // Looked up as plain View, so only the presence of progress_background is checked, not
            // its class.
            View progressBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressBackground == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.status_image;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.background_button;
            Button backgroundButton = ViewBindings.findChildViewById(rootView, id);
            if (backgroundButton == null) {
                break missingId;
            }
            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            return new FragmentRestoreProgressBinding((View) rootView, toolbar, topToolbarTitle, progressBackground, progressBar, progressText, statusImage, titleText, descriptionText, cancelButton, backgroundButton, retryButton);
        }
        // Reached only after a break; the message ends with the full resource name, for example
        // one ending in id/retry_button when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
