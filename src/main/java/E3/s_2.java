// Forwards to androidx.recyclerview.widget.DefaultItemAnimator (onAnimationFinished).
package E3;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class s_2 extends DefaultItemAnimator {

    /** RecyclerView.ItemAnimator.onAnimationFinished(viewHolder). */
    public void g(F0_2 viewHolder) {
    }

    @Override
    public final void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof F0_2) {
            g((F0_2) viewHolder);
        }
    }
}
