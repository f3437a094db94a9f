package app.ui.listeners2;

/**
 * Load state of a document preview in the wallet's lists.
 */
public abstract class PreviewState {
}
