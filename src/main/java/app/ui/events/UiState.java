package app.ui.events;

/**
 * A state the main shell's view model hands to the shell (a message, an album or file to open, an
 * error...), one subclass per kind.
 */
public abstract class UiState {
}
