package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import V3.a_2;

/**
 * Wraps a single LinearLayoutCompat. The caller supplies the view, and no lookup happens.
 */
public final class LinearLayoutBinding implements a_2 {
    @NonNull
    public final LinearLayoutCompat linearLayout;

    public LinearLayoutBinding(@NonNull LinearLayoutCompat linearLayout) {
        this.linearLayout = linearLayout;
    }
}
