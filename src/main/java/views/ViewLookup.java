// Forwards to androidx.viewbinding.ViewBindings.
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {

    private ViewLookup() {
    }

    /** ViewBindings.findChildViewById(rootView, id). */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** ViewBindings.findChildViewById(rootView, id). */
    public static View findChildById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
