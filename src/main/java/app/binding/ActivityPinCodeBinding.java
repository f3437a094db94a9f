/*
 * Holds typed references to the views of the activity_pin_code layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or from bind directly with a root that is already inflated.
 * bind resolves every required child by resource ID in a fixed order and throws at the first one
 * that is absent. Only when all are found does it build the immutable binding. The root itself
 * must be a MotionLayout, because the same object is stored both as the plain root and as
 * motionLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.DotView;

/** View binding of layout activity_pin_code. */
public final class ActivityPinCodeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the very object passed to bind, not a child of it.
     */
    @NonNull
    private final View rootView;

    /**
     * Same object as rootView, cast to MotionLayout in bind so callers need no second cast. A root
     * of any other type makes bind fail with ClassCastException, and that happens only after all
     * child lookups have succeeded.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final DotView dot1;

    @NonNull
    public final DotView dot2;

    @NonNull
    public final DotView dot3;

    @NonNull
    public final DotView dot4;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final LinearLayout pinPad;

    @NonNull
    public final Button key5;

    @NonNull
    public final Button key6;

    @NonNull
    public final Button key7;

    @NonNull
    public final Button key8;

    @NonNull
    public final Button key9;

    @NonNull
    public final Button key10;

    @NonNull
    public final Button key11;

    @NonNull
    public final Button key12;

    @NonNull
    public final Button key13;

    @NonNull
    public final Button forgotPin;

    @NonNull
    public final Button resetPin;

    @NonNull
    public final Button key0;

    @NonNull
    public final Button fingerprint;

    @NonNull
    public final Button backspace;

    private ActivityPinCodeBinding(@NonNull View rootView, @NonNull MotionLayout motionLayout, @NonNull LinearLayout header, @NonNull ImageView icon, @NonNull AppCompatTextView messageText, @NonNull DotView dot1, @NonNull DotView dot2, @NonNull DotView dot3, @NonNull DotView dot4, @NonNull ImageButton nextButton, @NonNull LinearLayout pinPad, @NonNull Button key5, @NonNull Button key6, @NonNull Button key7, @NonNull Button key8, @NonNull Button key9, @NonNull Button key10, @NonNull Button key11, @NonNull Button key12, @NonNull Button key13, @NonNull Button forgotPin, @NonNull Button resetPin, @NonNull Button key0, @NonNull Button fingerprint, @NonNull Button backspace) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
        this.header = header;
        this.icon = icon;
        this.messageText = messageText;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.nextButton = nextButton;
        this.pinPad = pinPad;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.key10 = key10;
        this.key11 = key11;
        this.key12 = key12;
        this.key13 = key13;
        this.forgotPin = forgotPin;
        this.resetPin = resetPin;
        this.key0 = key0;
        this.fingerprint = fingerprint;
        this.backspace = backspace;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and stays
     * detached; the caller adds it wherever it is needed.
     */
    @NonNull
    public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives false, so parent only supplies layout parameters; the root is then
     * added by hand when asked. If attachToParent is true and parent is null, the call fails at
     * parent.addView with NullPointerException. Either way the root then goes through bind, so a
     * layout missing a required ID throws here too.
     */
    @NonNull
    public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches the
     * children of rootView and their descendants but never matches rootView itself.
     */
    @NonNull
    public static ActivityPinCodeBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so that when the labeled block is left early it still holds
        // the ID of the view that could not be found.
        int id;
        // A break skips the return and falls through to the exception below; the only way to reach
        // the end of this block is by returning a complete binding.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.messageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.dot1;
            DotView dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.dot2;
            DotView dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.dot3;
            DotView dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }
            id = R.id.dot4;
            DotView dot4 = ViewBindings.findChildViewById(rootView, id);
            if (dot4 == null) {
                break missingId;
            }
            id = R.id.nextButton;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.pinPad;
            LinearLayout pinPad = ViewBindings.findChildViewById(rootView, id);
            if (pinPad == null) {
                break missingId;
            }
            id = R.id.key5;
            Button key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) {
                break missingId;
            }
            id = R.id.key6;
            Button key6 = ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) {
                break missingId;
            }
            id = R.id.key7;
            Button key7 = ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) {
                break missingId;
            }
            id = R.id.key8;
            Button key8 = ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) {
                break missingId;
            }
            id = R.id.key9;
            Button key9 = ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) {
                break missingId;
            }
            id = R.id.key10;
            Button key10 = ViewBindings.findChildViewById(rootView, id);
            if (key10 == null) {
                break missingId;
            }
            id = R.id.key11;
            Button key11 = ViewBindings.findChildViewById(rootView, id);
            if (key11 == null) {
                break missingId;
            }
            id = R.id.key12;
            Button key12 = ViewBindings.findChildViewById(rootView, id);
            if (key12 == null) {
                break missingId;
            }
            id = R.id.key13;
            Button key13 = ViewBindings.findChildViewById(rootView, id);
            if (key13 == null) {
                break missingId;
            }
            id = R.id.forgotPin;
            Button forgotPin = ViewBindings.findChildViewById(rootView, id);
            if (forgotPin == null) {
                break missingId;
            }
            id = R.id.resetPin;
            Button resetPin = ViewBindings.findChildViewById(rootView, id);
            if (resetPin == null) {
                break missingId;
            }
            id = R.id.key0;
            Button key0 = ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) {
                break missingId;
            }
            id = R.id.fingerprint;
            Button fingerprint = ViewBindings.findChildViewById(rootView, id);
            if (fingerprint == null) {
                break missingId;
            }
            id = R.id.backspace;
            Button backspace = ViewBindings.findChildViewById(rootView, id);
            if (backspace == null) {
                break missingId;
            }
            // The cast of rootView to MotionLayout happens only here, after all lookups; the View
            // cast is a plain widening and cannot fail.
            return new ActivityPinCodeBinding((View) rootView, (MotionLayout) rootView, header, icon, messageText, dot1, dot2, dot3, dot4, nextButton, pinPad, key5, key6, key7, key8, key9, key10, key11, key12, key13, forgotPin, resetPin, key0, fingerprint, backspace);
        }
        // Worked case: if dot3 is absent, the lookups for header through dot2 succeed and id holds
        // R.id.dot3. The message then reads "Missing required view with ID: " followed by a name
        // of the form package:id/dot3. Later IDs such as nextButton are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
