/*
 * UI state carrying a single message string, fixed at construction.
 */
package app.ui.events;

public final class MessageState extends UiState {
    public final String message;

    public MessageState(String message) {
        this.message = message;
    }
}
