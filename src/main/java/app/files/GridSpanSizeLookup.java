package app.files;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evsatro.evsatro.ui.files.select.SelectLocalMediaFragment;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonAlbumFragment;
import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object owner;
    public final int spanCount;

    /**
     * Argument order is owner, then span count, then kind.
     */
    public GridSpanSizeLookup(Object obj, int i, int i2) {
        // kind picks the owner type: 0 local media, 1 person album, 2 search results, and any
        // other value a timeline fragment.
        this.kind = i2;
        this.owner = obj;
        this.spanCount = i;
    }

    /** The local media picker (kind 0) or a timeline fragment, told apart by the owner's class. */
    public GridSpanSizeLookup(Object owner, int spanCount) {
        this(owner, spanCount, owner instanceof SelectLocalMediaFragment ? 0 : 3);
    }

    // Header-like view types take the whole row, other items a single span.
    @Override
    public final int getSpanSize(int i) {
        switch (this.kind) {
            case 0:
                SelectLocalMediaFragment selectLocalMediaFragment = (SelectLocalMediaFragment) this.owner;
                // Local media items always take a single span.
                return 1;
            case 1:
                PersonAlbumFragment personAlbumFragment = (PersonAlbumFragment) this.owner;
                // spanCount must equal the grid's span count, or full-row items will not fill
                // exactly one row.
                return (personAlbumFragment.getTimelineAdapter().getItemViewType(i) == 1 || personAlbumFragment.getTimelineAdapter().getItemViewType(i) == 3) ? this.spanCount : 1;
            // Kind 2 was the photos search results grid, whose adapter is not in the app.
            default:
                TimelineBaseFragment timelineBaseFragment = (TimelineBaseFragment) this.owner;
                return (timelineBaseFragment.getAdapter().getItemViewType(i) == 1 || timelineBaseFragment.getAdapter().getItemViewType(i) == 3) ? this.spanCount : 1;
        }
    }
}
