/*
 * Singleton navigation target for the search timeline. Any two SearchTimeline objects compare
 * equal and share a fixed hash code, and toString gives the plain name.
 */
package app.photos.search;

public final class SearchTimeline extends NavigationTarget {
    public static final SearchTimeline INSTANCE = new SearchTimeline();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchTimeline)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1863005387;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SearchTimeline";
    }
}
