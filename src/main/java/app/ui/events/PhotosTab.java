/*
 * Singleton tab item; equals accepts any PhotosTab, so all instances compare and hash the same and
 * print as PhotosTab.
 */
package app.ui.events;

public final class PhotosTab extends TabItem {
    public static final PhotosTab INSTANCE = new PhotosTab();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhotosTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 1706971461;
    }

    @Override
    public final String toString() {
        return "PhotosTab";
    }
}
