/*
 * Wraps one LinearLayoutCompat as both its only bound view and its root; getRoot narrows the
 * ViewBinding return type to LinearLayoutCompat.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat linearLayout;

    public LinearLayoutBinding(@NonNull LinearLayoutCompat linearLayout) {
        this.linearLayout = linearLayout;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return linearLayout;
    }
}
