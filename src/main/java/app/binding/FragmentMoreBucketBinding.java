/*
 * Holds typed references to the six required views of the bucket page of the More section and
 * builds them from an inflated layout. inflate creates the view tree and hands its root to bind.
 * bind looks up content_view, enable_all_row, enable_all_switch, recycler_view, empty_view and
 * progress_bar in that order. The first one not found ends the search with a NullPointerException
 * naming its id, so a returned binding always has all six views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_more_bucket. */
public final class FragmentMoreBucketBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final LinearLayout enableAllRow;

    @NonNull
    public final SwitchCompat enableAllSwitch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private and called only from bind after every view was found, so the public fields never
     * hold null.
     */
    private FragmentMoreBucketBinding(@NonNull View rootView, @NonNull LinearLayout contentView, @NonNull LinearLayout enableAllRow, @NonNull SwitchCompat enableAllSwitch, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.enableAllRow = enableAllRow;
        this.enableAllSwitch = enableAllSwitch;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBucketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreBucketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters, since the inflater never attaches. When
        // attachToParent is true the view is added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_more_bucket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBucketBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so on failure it identifies the view that was
        // missing.
        int id;
        // A null lookup breaks out here to the error code; the constructor call at the end of the
        // block runs only when all six views exist.
        missingId: {
            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.enable_all_row;
            LinearLayout enableAllRow = ViewBindings.findChildViewById(rootView, id);
            if (enableAllRow == null) {
                break missingId;
            }
            id = R.id.enable_all_switch;
            // The generic lookup result is checked against SwitchCompat on assignment, so a view
            // of another class under enable_all_switch throws ClassCastException rather than the
            // missing-view error.
            SwitchCompat enableAllSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableAllSwitch == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentMoreBucketBinding((View) rootView, contentView, enableAllRow, enableAllSwitch, recyclerView, emptyView, progressBar);
        }
        // Converts the failing id into its full resource name, for example one ending in
        // id/empty_view, and reports it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
