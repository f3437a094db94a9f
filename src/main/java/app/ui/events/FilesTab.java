/*
 * Singleton tab item; equals accepts any FilesTab, so all instances compare and hash the same and
 * print as FilesTab.
 */
package app.ui.events;

public final class FilesTab extends TabItem {
    public static final FilesTab INSTANCE = new FilesTab();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilesTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 1287419277;
    }

    @Override
    public final String toString() {
        return "FilesTab";
    }
}
