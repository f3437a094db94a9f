/*
 * Singleton tab item; equals accepts any DocsTab, so all instances compare and hash the same and
 * print as DocsTab.
 */
package app.ui.events;

public final class DocsTab extends TabItem {
    public static final DocsTab INSTANCE = new DocsTab();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocsTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 647130507;
    }

    @Override
    public final String toString() {
        return "DocsTab";
    }
}
