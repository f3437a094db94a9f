/*
 * Singleton tab item; equals accepts any MoreTab, so all instances compare and hash the same and
 * print as MoreTab.
 */
package app.ui.events;

public final class MoreTab extends TabItem {
    public static final MoreTab INSTANCE = new MoreTab();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoreTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 58164785;
    }

    @Override
    public final String toString() {
        return "MoreTab";
    }
}
