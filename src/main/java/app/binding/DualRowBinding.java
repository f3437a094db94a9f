/*
 * Binds a view holding two LinearLayoutCompat rows, looked up by id in a fixed order, top then
 * bottom. The root is kept as a plain View without a cast, so any root type is accepted.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class DualRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat topRow;

    @NonNull
    public final LinearLayoutCompat bottomRow;

    @NonNull
    private final View rootView;

    public DualRowBinding(@NonNull View rootView, @NonNull LinearLayoutCompat topRow, @NonNull LinearLayoutCompat bottomRow) {
        this.rootView = rootView;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds a sheet whose rows have the ids topRow, bottomRow; the first missing one is named in the exception.
     */
    @NonNull
    public static DualRowBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after a break it still holds the id that returned
        // null. For example, it holds R.id.bottomRow when only that row is absent.
        int id;
        missingId: {
            id = R.id.topRow;
            // The generic lookup is assigned without an explicit cast. A view of another type
            // under this id throws ClassCastException here instead of yielding null.
            LinearLayoutCompat topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow == null) {
                break missingId;
            }
            id = R.id.bottomRow;
            LinearLayoutCompat bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }
            return new DualRowBinding(rootView, topRow, bottomRow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
