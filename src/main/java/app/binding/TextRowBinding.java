/*
 * Wraps a single text row. inflate builds inc_row_text with no parent, requires the textView
 * child, and returns a binding of type 0 whose container is the root. getRoot returns that
 * container, and getPanel returns it cast to LinearLayoutCompat.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;

public final class TextRowBinding implements androidx.viewbinding.ViewBinding {
    // which layout this binding was created for
    public final int type;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View textView;

    /**
     * The parameter order is type, textView, container, which differs from the field order.
     */
    public TextRowBinding(int type,@NonNull View textView,@NonNull ViewGroup container) {
        this.type = type;
        this.container = container;
        this.textView = textView;
    }

    @NonNull
    public LinearLayoutCompat getPanel() {
        return (LinearLayoutCompat) this.container;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to attach to, and no layout params are generated for
        // the XML root.
        View root = inflater.inflate(R.layout.inc_row_text, null, false);
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.textView)));
        }

        // inflate only ever produces type 0. The root is cast to LinearLayoutCompat, which is the
        // same cast getPanel relies on.
        return new TextRowBinding(0, textView, (LinearLayoutCompat) root);
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
