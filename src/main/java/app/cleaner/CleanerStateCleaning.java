package app.cleaner;

/**
 * At least one cleaner is cleaning. Carries no data, so one shared instance serves every emission.
 */
public final class CleanerStateCleaning extends CleanerState2 {
    public static final CleanerStateCleaning INSTANCE = new CleanerStateCleaning();
}
