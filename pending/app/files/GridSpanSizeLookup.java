package app.files;

import app.ui.listeners.SpanSizeLookup;

import com.evsatro.evsatro.ui.files.select.SelectLocalMediaFragment;
import com.evsatro.evsatro.ui.photos.albums.persons.PersonAlbumFragment;
import com.evsatro.evsatro.ui.photos.search.SearchResultsAdapter;
import com.evsatro.evsatro.ui.photos.timeline.TimelineBaseFragment;

import reflect.KProperty;

public final class GridSpanSizeLookup extends SpanSizeLookup {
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

    // Header-like view types take the whole row, other items a single span.
    @Override
    public final int getSpanSize(int i) {
        switch (this.kind) {
            case 0:
                SelectLocalMediaFragment selectLocalMediaFragment = (SelectLocalMediaFragment) this.owner;
                KProperty[] kPropertyArr = SelectLocalMediaFragment.propertyDelegates;
                ((LocalMediaAdapter) selectLocalMediaFragment.adapterLazy.getValue()).getClass();
                // Local media items always take a single span.
                return 1;
            case 1:
                PersonAlbumFragment personAlbumFragment = (PersonAlbumFragment) this.owner;
                KProperty[] kPropertyArr2 = PersonAlbumFragment.properties;
                // spanCount must equal the grid's span count, or full-row items will not fill
                // exactly one row.
                return (personAlbumFragment.getTimelineAdapter().getItemViewType(i) == 1 || personAlbumFragment.getTimelineAdapter().getItemViewType(i) == 3) ? this.spanCount : 1;
            case 2:
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) this.owner;
                // In search results only view type 1 spans the full row; type 3 takes a single
                // span.
                return searchResultsAdapter.timelineAdapter.getItemViewType(i) == 1 ? this.spanCount : 1;
            default:
                TimelineBaseFragment timelineBaseFragment = (TimelineBaseFragment) this.owner;
                return (timelineBaseFragment.getAdapter().getItemViewType(i) == 1 || timelineBaseFragment.getAdapter().getItemViewType(i) == 3) ? this.spanCount : 1;
        }
    }
}
