/*
 * Adjusts linear snapping so a fling settles at a fixed horizontal offset from the usual snap
 * point.
 */
package app.albums.ui;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PlacesSnapHelper
extends LinearSnapHelper {
    // Shifts the snap position by a fifth of the target view's width.
    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "targetView");
        int[] distances = super.calculateDistanceToFinalSnap(layoutManager, view);
        // Index 0 is the horizontal distance; the vertical one is returned unchanged.
        int distance = distances[0];
        // Example: a 300-pixel-wide view with a base distance of 40 gives 300 / 5 + 40 = 100.
        distances[0] = view.getWidth() / 5 + distance;
        return distances;
    }
}
