/*
 * Binds the fragment_more_import layout: a NestedScrollView container, a LinearLayout of import
 * options with two Buttons and a note, a labelled RecyclerView, and the app's own
 * ContentLoadingProgressBar. inflate inflates the layout and delegates to bind. bind resolves the
 * eight views in order and either returns a fully populated binding or throws, naming the first id
 * that was not found.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar;

/** View binding of layout fragment_more_import. */
public final class FragmentMoreImportBinding implements ViewBinding {
    /**
     * The view handed to bind, which getRoot returns. It may be an ancestor of container rather
     * than container itself.
     */
    @NonNull
    private final View rootView;

    /**
     * Found by id below rootView, so it is a descendant of rootView and cannot be rootView itself.
     */
    @NonNull
    public final NestedScrollView container;

    @NonNull
    public final LinearLayout importOptionsLayout;

    @NonNull
    public final Button addDropBoxBtn;

    @NonNull
    public final Button addGoogleDriveBtn;

    @NonNull
    public final TextView importOptionsNote;

    @NonNull
    public final TextView linkedListLabel;

    @NonNull
    public final RecyclerView linkedList;

    /**
     * The type is the app's own ContentLoadingProgressBar, as the import shows, not the AndroidX
     * widget of the same name. A view of the AndroidX type with this id would fail the cast.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;

    /**
     * Only bind calls this constructor, after all eight lookups have succeeded.
     */
    private FragmentMoreImportBinding(@NonNull View rootView, @NonNull NestedScrollView container, @NonNull LinearLayout importOptionsLayout, @NonNull Button addDropBoxBtn, @NonNull Button addGoogleDriveBtn, @NonNull TextView importOptionsNote, @NonNull TextView linkedListLabel, @NonNull RecyclerView linkedList, @NonNull ContentLoadingProgressBar progress) {
        this.rootView = rootView;
        this.container = container;
        this.importOptionsLayout = importOptionsLayout;
        this.addDropBoxBtn = addDropBoxBtn;
        this.addGoogleDriveBtn = addGoogleDriveBtn;
        this.importOptionsNote = importOptionsNote;
        this.linkedListLabel = linkedListLabel;
        this.linkedList = linkedList;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflated view is detached at this point. It joins parent only through the addView
        // call below.
        View root = inflater.inflate(R.layout.fragment_more_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreImportBinding bind(@NonNull View rootView) {
        int id;
        // The ids in this layout use snake case and map to camelCase fields. For example,
        // R.id.add_drop_box_btn fills addDropBoxBtn, and R.id.linked_list fills linkedList.
        missingId: {
            id = R.id.container;
            NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.import_options_layout;
            LinearLayout importOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (importOptionsLayout == null) {
                break missingId;
            }
            id = R.id.add_drop_box_btn;
            Button addDropBoxBtn = ViewBindings.findChildViewById(rootView, id);
            if (addDropBoxBtn == null) {
                break missingId;
            }
            id = R.id.add_google_drive_btn;
            Button addGoogleDriveBtn = ViewBindings.findChildViewById(rootView, id);
            if (addGoogleDriveBtn == null) {
                break missingId;
            }
            id = R.id.import_options_note;
            TextView importOptionsNote = ViewBindings.findChildViewById(rootView, id);
            if (importOptionsNote == null) {
                break missingId;
            }
            id = R.id.linked_list_label;
            TextView linkedListLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkedListLabel == null) {
                break missingId;
            }
            // Because lookups are ordered, a missing linked_list is reported only if every id
            // before it was found.
            id = R.id.linked_list;
            RecyclerView linkedList = ViewBindings.findChildViewById(rootView, id);
            if (linkedList == null) {
                break missingId;
            }
            id = R.id.progress;
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Every local variable here is non-null, because each null result broke out of the
            // block earlier.
            return new FragmentMoreImportBinding((View) rootView, container, importOptionsLayout, addDropBoxBtn, addGoogleDriveBtn, importOptionsNote, linkedListLabel, linkedList, progress);
        }
        // Builds the message from the resource name of whichever id failed, e.g. the name for
        // import_options_note if that view alone was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
