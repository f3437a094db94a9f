/*
 * Binds a view holding three LinearLayoutCompat rows, found by id in the order first, second,
 * third. The root is kept as a plain View without a cast, so any root type is accepted.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class TripleRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat firstRow;

    @NonNull
    public final LinearLayoutCompat secondRow;

    @NonNull
    public final LinearLayoutCompat thirdRow;

    @NonNull
    private final View rootView;

    public TripleRowBinding(@NonNull View rootView, @NonNull LinearLayoutCompat firstRow, @NonNull LinearLayoutCompat secondRow, @NonNull LinearLayoutCompat thirdRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds a sheet whose rows have the ids firstRow, secondRow, thirdRow; the first missing one is named in the exception.
     */
    @NonNull
    public static TripleRowBinding bind(@NonNull View rootView) {
        // Assigned before each lookup. If secondRow is absent, firstRow is found, id stays
        // R.id.secondRow, thirdRow is never looked up, and the throw names secondRow.
        int id;
        missingId: {
            id = R.id.firstRow;
            // The generic lookup is assigned without a cast, so a view of another type under this
            // id throws ClassCastException here rather than yielding null.
            LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            id = R.id.secondRow;
            LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            id = R.id.thirdRow;
            LinearLayoutCompat thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }
            return new TripleRowBinding(rootView, firstRow, secondRow, thirdRow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
