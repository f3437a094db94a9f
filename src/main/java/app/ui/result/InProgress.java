package app.ui.result;

/**
 * The create request is running.
 */
public final class InProgress extends Result2 {
    public static final InProgress INSTANCE = new InProgress();
}
