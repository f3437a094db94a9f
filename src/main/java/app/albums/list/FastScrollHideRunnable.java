/*
 * Hides the fast-scroll bar of the given sticky recycler view when run, and does nothing when the
 * view has no fast scroller. Both action codes run the same steps.
 */
package app.albums.list;

import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.view.fastscroll.FastScrollRecyclerView;

import fastscroll.FastScrollBar;

public final class FastScrollHideRunnable implements Runnable {

    /** Selects which screen posted this runnable. */
    public final int action;
    public final StickyRecyclerView recyclerView;

    public FastScrollHideRunnable(StickyRecyclerView stickyRecyclerView, int action) {
        this.action = action;
        this.recyclerView = stickyRecyclerView;
    }

    @Override
    public final void run() {
        // The assignment relies on StickyRecyclerView being a FastScrollRecyclerView.
        FastScrollRecyclerView view = this.recyclerView;
        switch (this.action) {
            case 0: {
                FastScrollBar fastScroller = view.getFastScroller();
                // getFastScroller may return null, and then hide is skipped.
                if (fastScroller != null) {
                    fastScroller.hide();
                }
                return;
            }
            default: {
                FastScrollBar fastScroller = view.getFastScroller();
                if (fastScroller != null) {
                    fastScroller.hide();
                }
                return;
            }
        }
    }
}
