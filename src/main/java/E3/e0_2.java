// Forwards to androidx.recyclerview.widget.LinearSnapHelper (calculateDistanceToFinalSnap).
package E3;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class e0_2 extends LinearSnapHelper {

    /** LinearSnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView). */
    public int[] b(RecyclerView.LayoutManager layoutManager, View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return b(layoutManager, targetView);
    }
}
