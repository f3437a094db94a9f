/*
 * An item animator that runs a given callback whenever an item animation in a RecyclerView
 * finishes.
 */
package app.ui.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ClickActionAdapter extends DefaultItemAnimator {
    public final Function0 action;

    public ClickActionAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        // The callback fires once per finished holder, so an animation that moves several items
        // invokes it several times.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        this.action.invoke();
    }
}
