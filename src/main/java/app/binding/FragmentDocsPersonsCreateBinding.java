/*
 * Binds the fragment_docs_persons_create layout: a plain View named avatar, a TextView, an
 * ImageView, an AppCompatEditText, another TextView and a ProgressButton. bind resolves these six
 * children by ID in that order and returns the binding only when every one is found. inflate is a
 * thin wrapper that inflates the layout and then binds it.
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

/** View binding of layout fragment_docs_persons_create; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsPersonsCreateBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /**
     * Typed only as View, so any view class carrying the avatar ID satisfies the lookup; callers
     * must cast it themselves to use anything more specific.
     */
    @NonNull
    public final android.view.View avatar;

    @NonNull
    public final android.widget.TextView initialsText;

    @NonNull
    public final android.widget.ImageView placeholderIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editName;

    @NonNull
    public final android.widget.TextView actionText;

    /**
     * A view under the save_button ID that is not a ProgressButton makes bind fail with
     * ClassCastException rather than the missing-ID error.
     */
    @NonNull
    public final com.evsatro.evsatro.ui.view.ProgressButton saveButton;

    private FragmentDocsPersonsCreateBinding(@NonNull android.view.View rootView, @NonNull android.view.View avatar, @NonNull android.widget.TextView initialsText, @NonNull android.widget.ImageView placeholderIcon, @NonNull androidx.appcompat.widget.AppCompatEditText editName, @NonNull android.widget.TextView actionText, @NonNull com.evsatro.evsatro.ui.view.ProgressButton saveButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.initialsText = initialsText;
        this.placeholderIcon = placeholderIcon;
        this.editName = editName;
        this.actionText = actionText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsPersonsCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives false, so parent only affects layout parameters. Attaching is a
     * separate addView call, so a null parent with attachToParent true throws.
     */
    @NonNull
    public static FragmentDocsPersonsCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_docs_persons_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsPersonsCreateBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the exception can name the one that failed.
        int id;
        missingId: {
            id = R.id.avatar;
            android.view.View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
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
            id = R.id.edit_name;
            androidx.appcompat.widget.AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }
            id = R.id.action_text;
            android.widget.TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.save_button;
            com.evsatro.evsatro.ui.view.ProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root is stored as a View with no cast, so this layout places no type requirement
            // on its root.
            return new FragmentDocsPersonsCreateBinding((android.view.View) rootView, avatar, initialsText, placeholderIcon, editName, actionText, saveButton);
        }
        // Example: when initials_text is missing, only avatar has been found and id is
        // R.id.initials_text. The message names it in the form package:id/initials_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
