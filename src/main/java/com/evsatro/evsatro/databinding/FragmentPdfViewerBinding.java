/*
 * Binds the PDF viewer layout, giving a screen its page RecyclerView, a page counter text and an
 * error text. Both inflate overloads end in bind. bind requires all three views below the root and
 * throws naming the first missing id. The root is kept as a plain View, so any root type is
 * accepted.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_pdf_viewer (the PDF viewer's pages, page counter and error). */
public final class FragmentPdfViewerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView pdfPages;

    @NonNull
    public final TextView pageCounter;

    @NonNull
    public final TextView errorText;

    private FragmentPdfViewerBinding(@NonNull View rootView, @NonNull RecyclerView pdfPages,
            @NonNull TextView pageCounter, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.pdfPages = pdfPages;
        this.pageCounter = pageCounter;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater size the root from the parent's
        // layout params while still returning the root itself.
        View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
        // A true attachToParent requires a non-null parent; the null-parent overload only ever
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches rootView's children and their subtrees but
            // does not match rootView itself. A root carrying the id pdfPages would therefore not
            // satisfy this lookup.
            id = R.id.pdfPages;
            RecyclerView pdfPages = ViewBindings.findChildViewById(rootView, id);
            if (pdfPages == null) {
                break missingId;
            }
            id = R.id.pageCounter;
            TextView pageCounter = ViewBindings.findChildViewById(rootView, id);
            if (pageCounter == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            // rootView is stored uncast. Once the three views are found, construction cannot fail
            // on the root's type.
            return new FragmentPdfViewerBinding(rootView, pdfPages, pageCounter, errorText);
        }
        // On a miss, id still holds the id of the view that was not found, for example pageCounter
        // when the page list exists but the counter does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
