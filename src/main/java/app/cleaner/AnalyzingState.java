/*
 * Single shared state published whenever a cleaner reports analyzing.
 */
package app.cleaner;

public final class AnalyzingState extends CleanerState2 {
    public static final AnalyzingState INSTANCE = new AnalyzingState();
}
