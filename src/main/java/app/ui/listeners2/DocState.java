package app.ui.listeners2;

/**
 * Load state of one document page in the document viewer.
 */
public abstract class DocState {
}
