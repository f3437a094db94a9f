/*
 * Binds a field row whose root is a ConstraintLayout. bind looks up seven required descendants of
 * the given root in a fixed order and keeps four of them, plus the root, in a ViewBinding. Each
 * step sets id before it searches, so when a lookup fails and breaks out of the labeled block, id
 * still names the missing view for the NullPointerException. The other three views are only
 * checked to exist and are then dropped.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatro.evsatro.ui.view.CheckableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableFieldBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final CheckableImageView checkImage;
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;


    public CheckableFieldBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
                                 @NonNull TextInputEditText inputField, @NonNull CheckableImageView checkImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.inputField = inputField;
        this.checkImage = checkImage;
    }

    /**
     * ViewBindings.findChildViewById searches the descendants of rootView but skips rootView
     * itself, and returns null when no descendant has the ID. The first null ends the labeled
     * block and skips the constructor.
     */
    @NonNull
    public static CheckableFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362171;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362239;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding.
            id = 2131362283;
            AppCompatTextView typeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = 2131362356;
            TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131362660;
            CheckableImageView checkImage = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            // Found and checked like the others but not stored; its only effect is that a layout
            // lacking it fails to bind.
            id = 2131363394;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // Only presence matters here, so the result is neither cast nor kept.
            id = 2131363515;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            return new CheckableFieldBinding(constraintLayout, iconImage, titleText, inputField, checkImage);
        }
        // Reached only through break, with id left at the lookup that failed; getResourceName
        // turns that numeric ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
