/*
 * UI state carrying the error behind a failure, set at construction.
 */
package app.ui.events;

public final class ErrorState extends UiState {
    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }
}
