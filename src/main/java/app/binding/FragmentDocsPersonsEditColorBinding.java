/*
 * Binds the fragment_docs_persons_edit_color layout: a plain View named colorPreview, a TextView,
 * an ImageView, a second TextView and a RecyclerView. bind checks these five children by ID in
 * that order and builds the binding only if all of them exist. inflate inflates the layout and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;

/** View binding of layout fragment_docs_persons_edit_color; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsPersonsEditColorBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /**
     * Typed only as View, so the lookup accepts any view class under color_preview.
     */
    @NonNull
    public final android.view.View colorPreview;

    @NonNull
    public final android.widget.TextView initialsText;

    @NonNull
    public final android.widget.ImageView placeholderIcon;

    @NonNull
    public final android.widget.TextView nameText;

    /**
     * This class sets no adapter or layout manager on the RecyclerView; it only hands out the
     * reference.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView colorList;

    private FragmentDocsPersonsEditColorBinding(@NonNull android.view.View rootView, @NonNull android.view.View colorPreview, @NonNull android.widget.TextView initialsText, @NonNull android.widget.ImageView placeholderIcon, @NonNull android.widget.TextView nameText, @NonNull androidx.recyclerview.widget.RecyclerView colorList) {
        this.rootView = rootView;
        this.colorPreview = colorPreview;
        this.initialsText = initialsText;
        this.placeholderIcon = placeholderIcon;
        this.nameText = nameText;
        this.colorList = colorList;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsPersonsEditColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives false, so parent only supplies layout parameters. If attachToParent is
     * true, parent must be non-null for addView.
     */
    @NonNull
    public static FragmentDocsPersonsEditColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_docs_persons_edit_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The initials_text and placeholder_icon IDs are also looked up by the persons-create binding.
     * Each lookup searches only below the given root, so each binding finds the views of the
     * layout it was handed.
     */
    @NonNull
    public static FragmentDocsPersonsEditColorBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress for the error path.
        int id;
        missingId: {
            id = R.id.color_preview;
            android.view.View colorPreview = ViewBindings.findChildViewById(rootView, id);
            if (colorPreview == null) {
                break missingId;
            }
            id = R.id.initials_text;
            android.widget.TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }
            id = R.id.placeholder_icon;
            android.widget.ImageView placeholderIcon = ViewBindings.findChildViewById(rootView, id);
            if (placeholderIcon == null) {
                break missingId;
            }
            id = R.id.name_text;
            android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.color_list;
            androidx.recyclerview.widget.RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
            if (colorList == null) {
                break missingId;
            }
            return new FragmentDocsPersonsEditColorBinding((android.view.View) rootView, colorPreview, initialsText, placeholderIcon, nameText, colorList);
        }
        // Example: if color_list is absent, the four earlier views are found and id is
        // R.id.color_list. The message names it in the form package:id/color_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
