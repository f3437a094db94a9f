/*
 * Holds typed references to the six required views of a linked-account row and builds them from an
 * inflated layout. inflate creates the row and passes it to bind. bind looks up account_name,
 * account_state, unlink_button, import_progress, import_button and stop_button in that order. The
 * first missing view ends the search with a NullPointerException naming its id. The root is
 * exposed both through getRoot() and the public root field, and both refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout item_linked_account. */
public final class ItemLinkedAccountBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /** The row's root view (a ConstraintLayout). */
    @NonNull
    public final View root;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView accountState;

    /**
     * Declared as TextView, unlike the Button fields below, so bind accepts any TextView under
     * unlink_button.
     */
    @NonNull
    public final TextView unlinkButton;

    @NonNull
    public final ProgressBar importProgress;

    @NonNull
    public final Button importButton;

    @NonNull
    public final Button stopButton;

    /**
     * Both rootView and root receive the same view, so getRoot() and the public root field always
     * agree.
     */
    private ItemLinkedAccountBinding(@NonNull View rootView, @NonNull TextView accountName, @NonNull TextView accountState, @NonNull TextView unlinkButton, @NonNull ProgressBar importProgress, @NonNull Button importButton, @NonNull Button stopButton) {
        this.rootView = rootView;
        this.root = rootView;
        this.accountName = accountName;
        this.accountState = accountState;
        this.unlinkButton = unlinkButton;
        this.importProgress = importProgress;
        this.importButton = importButton;
        this.stopButton = stopButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinkedAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is detached and has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinkedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters, since the inflater is never asked to attach.
        // The next step attaches by hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_linked_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkedAccountBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failure it names the first missing view.
        int id;
        // A null lookup breaks out of this block, skipping the rest and the constructor call.
        missingId: {
            id = R.id.account_name;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }
            id = R.id.account_state;
            TextView accountState = ViewBindings.findChildViewById(rootView, id);
            if (accountState == null) {
                break missingId;
            }
            id = R.id.unlink_button;
            TextView unlinkButton = ViewBindings.findChildViewById(rootView, id);
            if (unlinkButton == null) {
                break missingId;
            }
            id = R.id.import_progress;
            ProgressBar importProgress = ViewBindings.findChildViewById(rootView, id);
            if (importProgress == null) {
                break missingId;
            }
            id = R.id.import_button;
            Button importButton = ViewBindings.findChildViewById(rootView, id);
            if (importButton == null) {
                break missingId;
            }
            id = R.id.stop_button;
            Button stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }
            return new ItemLinkedAccountBinding((View) rootView, accountName, accountState, unlinkButton, importProgress, importButton, stopButton);
        }
        // The failing id becomes its full resource name, for example one ending in id/stop_button,
        // inside the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
