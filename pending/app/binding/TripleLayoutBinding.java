/*
 * Holds three LinearLayoutCompat sections of one layout in final fields. All three parameters have
 * the same type, so only their position decides which field each view lands in, and reordering the
 * arguments compiles silently.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import V3.a_2;

public final class TripleLayoutBinding implements a_2 {
    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    @NonNull
    public final LinearLayoutCompat thirdLayout;

    public TripleLayoutBinding(@NonNull LinearLayoutCompat firstLayout,
                               @NonNull LinearLayoutCompat secondLayout,
                               @NonNull LinearLayoutCompat thirdLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
