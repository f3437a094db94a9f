// Forwards to androidx.viewbinding.ViewBindings.findChildViewById.
package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
