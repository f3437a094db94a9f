/*
 * Deferred selection change for one timeline item, run as a Runnable. It sets the item's selected
 * state in the ItemInteractionController and then asks the adapter to refresh its headers. The
 * sticky header drawn by StickyHeaderDecoration takes its checkbox state from the same
 * controller's selectedIds.
 */
package app.photos.ui;

import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineSelectionTask implements Runnable {
    /**
     * Actions 0 and 2 select the item. Action 1, and any value other than 0, 1 or 2, deselects it.
     */
    public final int action;
    public final ItemInteractionController selection;
    /**
     * Passed unchanged to setItemSelected; this boxed Long is not checked for null here.
     */
    public final Long itemId;
    public final TimelineAdapter timeline;

    public TimelineSelectionTask(ItemInteractionController itemInteractionController, Long itemId, TimelineAdapter timelineAdapter, int action) {
        this.action = action;
        this.selection = itemInteractionController;
        this.itemId = itemId;
        this.timeline = timelineAdapter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.selection, "$ic");
                Intrinsics.checkNotNullParameter(this.timeline, "this$0");
                // The selection changes before refreshHeaders, so the refresh sees the new state;
                // every case keeps this order.
                this.selection.setItemSelected(this.itemId, true);
                Lazy paddingStart = TimelineAdapter.flashbacksPaddingStart;
                this.timeline.refreshHeaders();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.selection, "$ic");
                Intrinsics.checkNotNullParameter(this.timeline, "this$0");
                this.selection.setItemSelected(this.itemId, false);
                Lazy paddingStart2 = TimelineAdapter.flashbacksPaddingStart;
                this.timeline.refreshHeaders();
                return;
            case 2:
                Lazy paddingStart3 = TimelineAdapter.flashbacksPaddingStart;
                Intrinsics.checkNotNullParameter(this.selection, "$ic");
                Intrinsics.checkNotNullParameter(this.timeline, "this$0");
                this.selection.setItemSelected(this.itemId, true);
                this.timeline.refreshHeaders();
                return;
            default:
                Lazy paddingStart4 = TimelineAdapter.flashbacksPaddingStart;
                Intrinsics.checkNotNullParameter(this.selection, "$ic");
                Intrinsics.checkNotNullParameter(this.timeline, "this$0");
                this.selection.setItemSelected(this.itemId, false);
                this.timeline.refreshHeaders();
                return;
        }
    }
}
