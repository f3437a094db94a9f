/*
 * Static helper that reports whether a ViewGroup clips its children to its padding.
 */
package app.ui;

import android.view.ViewGroup;

public abstract class ViewGroupUtils {

    public static boolean isClipToPaddingEnabled(ViewGroup viewGroup) {
        return viewGroup.getClipToPadding();
    }
}
