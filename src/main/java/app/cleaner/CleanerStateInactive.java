package app.cleaner;

/**
 * Every cleaner is inactive (nothing analyzed yet). Carries no data, so one shared instance serves
 * every emission.
 */
public final class CleanerStateInactive extends CleanerState2 {
    public static final CleanerStateInactive INSTANCE = new CleanerStateInactive();
}
