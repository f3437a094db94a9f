/*
 * Gives typed access to the four LinearLayout panels of layout sheet_files_add, first_panel
 * through fourth_panel. bind looks them up in that order and builds the binding only when all four
 * are found; otherwise it throws, naming the first one that is absent. The inflate overloads
 * create the view tree and hand it straight to bind, so inflating and binding succeed or throw in
 * the same way.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout sheet_files_add (the add sheet of the files list). */
public final class SheetFilesAddBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. The four panels are public final and stay the
     * same for the binding's whole life.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final LinearLayout fourthPanel;

    private SheetFilesAddBinding(@NonNull View rootView, @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel, @NonNull LinearLayout thirdPanel, @NonNull LinearLayout fourthPanel) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFilesAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation. Adding the root is a separate
     * addView call, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static SheetFilesAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_files_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFilesAddBinding bind(@NonNull View rootView) {
        int id;
        // Worked trace: if first_panel and second_panel exist but third_panel does not, id ends as
        // R.id.third_panel, fourth_panel is never searched, and the thrown message names
        // third_panel.
        missingId: {
            id = R.id.first_panel;
            // Assigning the lookup to a LinearLayout variable inserts a checked cast. A panel id
            // on a view of another type therefore throws ClassCastException before the null check
            // is reached.
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }
            id = R.id.second_panel;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }
            id = R.id.third_panel;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }
            id = R.id.fourth_panel;
            LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }
            return new SheetFilesAddBinding((View) rootView, firstPanel, secondPanel, thirdPanel, fourthPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
