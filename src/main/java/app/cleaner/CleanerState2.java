package app.cleaner;

/**
 * The state of all cleaners together, as the cleaner screens show it: inactive, analyzing, analyzed
 * (with the item count), cleaning, or cleaned (with the cleaned size).
 */
public abstract sealed class CleanerState2
        permits CleanerStateInactive, AnalyzingState, AnalyzedItemsState, CleanerStateCleaning, CleanedSizeState {
}
