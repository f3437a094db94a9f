/*
 * One row of the search results, identified by its view type and optionally carrying paging data
 * or album data; SearchScrollListener checks the album data to find the albums row.
 */
package app.photos.search;

import androidx.paging.PagingData;

public final class SearchResultsDataItem {
    public final int viewType;
    public PagingData pagingData = null;
    public AlbumsData albumsData = null;

    public SearchResultsDataItem(int i) {
        this.viewType = i;
    }

    public SearchResultsDataItem(int i, AlbumsData albumsData) {
        this(i);
        this.albumsData = albumsData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsDataItem)) {
            return false;
        }
        // Equality and hashing use only viewType, so two items of the same type with different
        // paging or album data are equal.
        if (this.viewType == ((SearchResultsDataItem) obj).viewType) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.viewType);
    }

    public final String toString() {
        return "SearchResultsDataItem(viewType=" + this.viewType + ")";
    }
}
