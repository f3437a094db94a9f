/*
 * Binds a screen whose ConstraintLayout root holds text views, an image, a container, two
 * RecyclerViews, an input field and a button. bind checks eleven descendants in a fixed order,
 * stops at the first one missing and throws a NullPointerException naming it. When all of them
 * exist, it casts the root and keeps nine of the views. The shared id variable makes the failure
 * message report the lookup that failed. Two of the checked views are discarded once they are
 * found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatButton actionButton;
    /**
     * Private and returned by getRoot; the nine public fields are the descendants that bind found.
     */
    @NonNull
    private final ConstraintLayout rootView;


    /**
     * Three parameters are AppCompatTextView and two are RecyclerView, so a positional mix-up
     * among them still compiles. Keep the argument order that bind uses.
     */
    public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
                             @NonNull LinearLayoutCompat container, @NonNull RecyclerView firstList,
                             @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText,
                             @NonNull TextInputEditText inputField, @NonNull RecyclerView secondList,
                             @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.container = container;
        this.firstList = firstList;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.inputField = inputField;
        this.secondList = secondList;
        this.actionButton = actionButton;
    }

    /**
     * Every lookup uses ViewBindings.findChildViewById, which skips rootView itself and returns
     * null when no descendant has the ID. Each null branches to the shared failure path below.
     */
    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362004;
            // Each cast assumes the layout declares the view with this type. A view of another
            // type under this ID throws ClassCastException instead of the missing-view error.
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362173;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362184;
            LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362185;
            RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = 2131362857;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363026;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131363133;
            TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // The two lists share a type and are told apart only by which ID each was found under.
            id = 2131363206;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = 2131363224;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding.
            id = 2131363394;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // This view must exist, but its type is not checked and nothing keeps it.
            id = 2131363515;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // Arguments follow the lookup order, which is also the constructor's parameter order
            // after the root.
            return new FormScreenBinding(root, titleText, iconImage, container, firstList, subtitleText, footerText,
                    inputField, secondList, actionButton);
        }
        // Reached only through break, with id left at the lookup that failed. For example, if the
        // action button is missing, every earlier lookup succeeded and the message names the ninth
        // ID tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root passed to the constructor, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
