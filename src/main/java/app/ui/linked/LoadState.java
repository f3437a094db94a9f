package app.ui.linked;

/** What the import screen's account list is doing: loading, done, or failed (ErrorResult). */
public abstract class LoadState {
}
