/*
 * Binds sheet_docs_selected. bind looks up four TextViews below the given view, in this order:
 * selected_count, selected_title, btn_primary and btn_secondary. inflate creates the layout and
 * binds its new root. The root is kept as a plain View, so bind can also wrap any view that
 * contains these ids.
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

/** View binding of layout sheet_docs_selected; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class SheetDocsSelectedBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.TextView selectedCount;

    @NonNull
    public final android.widget.TextView selectedTitle;

    @NonNull
    public final android.widget.TextView btnPrimary;

    @NonNull
    public final android.widget.TextView btnSecondary;

    private SheetDocsSelectedBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView selectedCount, @NonNull android.widget.TextView selectedTitle, @NonNull android.widget.TextView btnPrimary, @NonNull android.widget.TextView btnSecondary) {
        this.rootView = rootView;
        this.selectedCount = selectedCount;
        this.selectedTitle = selectedTitle;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetDocsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root's layout attributes have no
        // parent to build params from.
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching so that bind gets the new root rather than parent.
     * With attachToParent true, the root is added to parent next, so parent must then be non-null.
     */
    @NonNull
    public static SheetDocsSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_docs_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetDocsSelectedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first null, so the order here decides which id is reported. For
            // example, with btn_primary and btn_secondary both missing, the message names
            // btn_primary.
            id = R.id.selected_count;
            android.widget.TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
            if (selectedCount == null) {
                break missingId;
            }
            id = R.id.selected_title;
            android.widget.TextView selectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectedTitle == null) {
                break missingId;
            }
            id = R.id.btn_primary;
            android.widget.TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimary == null) {
                break missingId;
            }
            id = R.id.btn_secondary;
            android.widget.TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }
            // This point is reached only when all four lookups succeeded. The four TextViews are
            // stored as final fields alongside the given root.
            return new SheetDocsSelectedBinding((android.view.View) rootView, selectedCount, selectedTitle, btnPrimary, btnSecondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
