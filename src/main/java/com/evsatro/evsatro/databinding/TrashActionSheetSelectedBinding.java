/*
 * Gives typed access to the trash_action_sheet_selected layout: four TextViews, two for the
 * selection and two named as restore and delete buttons, under a LinearLayout root. inflate builds
 * the tree and calls bind, which finds the four views by id in order. bind throws naming the first
 * missing one, so a returned binding has no null field.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout trash_action_sheet_selected. */
public final class TrashActionSheetSelectedBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * The resource ids are snake_case (tv_selected, tv_selected_files, btn_restore, btn_delete)
     * while the fields are camelCase, so a search for the id will not find the field name.
     */
    @NonNull
    public final android.widget.TextView tvSelected;

    @NonNull
    public final android.widget.TextView tvSelectedFiles;

    /**
     * Typed as TextView, so the layout may give any TextView subclass this id; a Button also
     * passes the cast, since Button extends TextView.
     */
    @NonNull
    public final android.widget.TextView btnRestore;

    @NonNull
    public final android.widget.TextView btnDelete;

    private TrashActionSheetSelectedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvSelected, @NonNull android.widget.TextView tvSelectedFiles, @NonNull android.widget.TextView btnRestore, @NonNull android.widget.TextView btnDelete) {
        this.rootView = rootView;
        this.tvSelected = tvSelected;
        this.tvSelectedFiles = tvSelectedFiles;
        this.btnRestore = btnRestore;
        this.btnDelete = btnDelete;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrashActionSheetSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrashActionSheetSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false for the inflater; addView below joins the parent only on
        // attachToParent.
        View root = inflater.inflate(R.layout.trash_action_sheet_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrashActionSheetSelectedBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup skips the return and leaves id on that view for the
        // exception.
        missingId: {
            id = R.id.tv_selected;
            android.widget.TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvSelected == null) {
                break missingId;
            }
            id = R.id.tv_selected_files;
            android.widget.TextView tvSelectedFiles = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedFiles == null) {
                break missingId;
            }
            id = R.id.btn_restore;
            android.widget.TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }
            id = R.id.btn_delete;
            android.widget.TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new TrashActionSheetSelectedBinding((android.widget.LinearLayout) rootView, tvSelected, tvSelectedFiles, btnRestore, btnDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
