/*
 * Singleton tab item; equals accepts any FamilyTab, so all instances compare and hash the same and
 * print as FamilyTab.
 */
package app.ui.events;

public final class FamilyTab extends TabItem {
    public static final FamilyTab INSTANCE = new FamilyTab();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FamilyTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 1194356610;
    }

    @Override
    public final String toString() {
        return "FamilyTab";
    }
}
