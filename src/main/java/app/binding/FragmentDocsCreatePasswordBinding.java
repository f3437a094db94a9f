/*
 * Binds the fragment_docs_create_password layout into typed fields: two ImageView children, an
 * AppCompatEditText, an AppCompatCheckBox, two TextView children, a LinearLayout and a Button.
 * inflate inflates the layout without letting the inflater attach it, then calls bind; bind can
 * also be given a root inflated elsewhere. Lookups run in field order, and the first missing ID
 * ends binding with a NullPointerException. The root is kept as a plain View with no type check.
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

/** View binding of layout fragment_docs_create_password; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsCreatePasswordBinding implements ViewBinding {
    /**
     * Typed only as View; getRoot returns exactly this object.
     */
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.ImageView back;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText input;

    @NonNull
    public final android.widget.ImageView clear;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox visibility;

    @NonNull
    public final android.widget.TextView notifications;

    /**
     * notificationBalloon and notificationBalloonText are each looked up from the root, so this
     * class does not check that the text sits inside the balloon.
     */
    @NonNull
    public final android.widget.LinearLayout notificationBalloon;

    @NonNull
    public final android.widget.TextView notificationBalloonText;

    @NonNull
    public final android.widget.Button ready;

    private FragmentDocsCreatePasswordBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView back, @NonNull androidx.appcompat.widget.AppCompatEditText input, @NonNull android.widget.ImageView clear, @NonNull androidx.appcompat.widget.AppCompatCheckBox visibility, @NonNull android.widget.TextView notifications, @NonNull android.widget.LinearLayout notificationBalloon, @NonNull android.widget.TextView notificationBalloonText, @NonNull android.widget.Button ready) {
        this.rootView = rootView;
        this.back = back;
        this.input = input;
        this.clear = clear;
        this.visibility = visibility;
        this.notifications = notifications;
        this.notificationBalloon = notificationBalloon;
        this.notificationBalloonText = notificationBalloonText;
        this.ready = ready;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives false, so parent only shapes the layout parameters. Attaching is done
     * by addView, which needs a non-null parent.
     */
    @NonNull
    public static FragmentDocsCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_docs_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root type; only the eight children are checked, by ID and, through the implicit
     * casts on assignment, by type.
     */
    @NonNull
    public static FragmentDocsCreatePasswordBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so the error path can name it.
        int id;
        missingId: {
            id = R.id.back;
            android.widget.ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.input;
            androidx.appcompat.widget.AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.clear;
            android.widget.ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }
            id = R.id.visibility;
            androidx.appcompat.widget.AppCompatCheckBox visibility = ViewBindings.findChildViewById(rootView, id);
            if (visibility == null) {
                break missingId;
            }
            id = R.id.notifications;
            android.widget.TextView notifications = ViewBindings.findChildViewById(rootView, id);
            if (notifications == null) {
                break missingId;
            }
            id = R.id.notification_balloon;
            android.widget.LinearLayout notificationBalloon = ViewBindings.findChildViewById(rootView, id);
            if (notificationBalloon == null) {
                break missingId;
            }
            id = R.id.notification_balloon_text;
            android.widget.TextView notificationBalloonText = ViewBindings.findChildViewById(rootView, id);
            if (notificationBalloonText == null) {
                break missingId;
            }
            id = R.id.ready;
            android.widget.Button ready = ViewBindings.findChildViewById(rootView, id);
            if (ready == null) {
                break missingId;
            }
            return new FragmentDocsCreatePasswordBinding((android.view.View) rootView, back, input, clear, visibility, notifications, notificationBalloon, notificationBalloonText, ready);
        }
        // Example: with input present but clear absent, id is R.id.clear when the block is left,
        // and the message names it in the form package:id/clear. visibility and every later ID are
        // skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
