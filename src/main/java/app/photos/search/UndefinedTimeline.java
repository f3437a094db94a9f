/*
 * Singleton navigation target for a timeline with no defined mode. Any two instances compare equal
 * and share a fixed hash code, and toString returns "Undefined" rather than the class name.
 */
package app.photos.search;

public final class UndefinedTimeline extends NavigationTarget {
    public static final UndefinedTimeline INSTANCE = new UndefinedTimeline();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UndefinedTimeline)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1256095908;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Undefined";
    }
}
