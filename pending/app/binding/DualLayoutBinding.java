/*
 * Holds two LinearLayoutCompat sections of one layout. Both parameters share a type, so swapping
 * them at the call site compiles but stores them the other way round.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import V3.a_2;

public final class DualLayoutBinding implements a_2 {
    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    public DualLayoutBinding(@NonNull LinearLayoutCompat firstLayout,
                             @NonNull LinearLayoutCompat secondLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }
}
