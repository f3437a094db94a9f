// Forwards to android.view.LayoutInflater.inflate.
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
