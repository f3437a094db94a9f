/*
 * Holds typed references to the six required views of the Files search page and builds them from
 * an inflated layout. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each id in a fixed order and constructs the binding only when all six are found. A
 * missing view stops the lookup at the first failure and raises a NullPointerException naming that
 * id, so no partly filled binding is returned. Fields are final and set once in the private
 * constructor, so callers get instances only through inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_search (the search page of the Files tab). */
public final class FragmentFilesSearchBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NestedScrollView keyboard;

    @NonNull
    public final LinearLayout other;

    @NonNull
    public final LinearLayout documents;

    @NonNull
    public final LinearLayout media;

    @NonNull
    public final RecyclerView optionsFilters;

    @NonNull
    public final RecyclerView optionsKeyboard;

    /**
     * Private, and called only from bind after every argument has passed its null check, so all
     * public fields are non-null for the instance's lifetime.
     */
    private FragmentFilesSearchBinding(@NonNull View rootView, @NonNull NestedScrollView keyboard, @NonNull LinearLayout other, @NonNull LinearLayout documents, @NonNull LinearLayout media, @NonNull RecyclerView optionsFilters, @NonNull RecyclerView optionsKeyboard) {
        this.rootView = rootView;
        this.keyboard = keyboard;
        this.other = other;
        this.documents = documents;
        this.media = media;
        this.optionsFilters = optionsFilters;
        this.optionsKeyboard = optionsKeyboard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is left to the step below, so when attachToParent is true, parent must not be
        // null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesSearchBinding bind(@NonNull View rootView) {
        // Rewritten before each lookup, so after a break it still holds the id of the first view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this block to the error path; the constructor call at
        // its end runs only when every view was found.
        missingId: {
            id = R.id.keyboard;
            NestedScrollView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }
            id = R.id.other;
            LinearLayout other = ViewBindings.findChildViewById(rootView, id);
            if (other == null) {
                break missingId;
            }
            id = R.id.documents;
            LinearLayout documents = ViewBindings.findChildViewById(rootView, id);
            if (documents == null) {
                break missingId;
            }
            id = R.id.media;
            LinearLayout media = ViewBindings.findChildViewById(rootView, id);
            if (media == null) {
                break missingId;
            }
            id = R.id.options_filters;
            RecyclerView optionsFilters = ViewBindings.findChildViewById(rootView, id);
            if (optionsFilters == null) {
                break missingId;
            }
            id = R.id.options_keyboard;
            RecyclerView optionsKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (optionsKeyboard == null) {
                break missingId;
            }
            return new FragmentFilesSearchBinding((View) rootView, keyboard, other, documents, media, optionsFilters, optionsKeyboard);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry,
        // for example one ending in id/keyboard when the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
