/*
 * Singleton navigation target for albums within search. Any two SearchTimelineAlbums objects
 * compare equal and share a fixed hash code, and toString gives the plain name.
 */
package app.photos.search;

public final class SearchTimelineAlbums extends NavigationTarget {
    public static final SearchTimelineAlbums INSTANCE = new SearchTimelineAlbums();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchTimelineAlbums)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 61213561;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SearchTimelineAlbums";
    }
}
