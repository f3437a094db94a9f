/*
 * Singleton UI state; equals accepts any ResetState, so all instances compare and hash the same
 * and print as ResetState.
 */
package app.ui.events;

public final class ResetState extends UiState {
    public static final ResetState INSTANCE = new ResetState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 1785085493;
    }

    @Override
    public final String toString() {
        return "ResetState";
    }
}
