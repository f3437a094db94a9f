/*
 * State carrying the summed item count of all analyzed cleaners.
 */
package app.cleaner;

public final class AnalyzedItemsState extends CleanerState2 {
    public final long itemCount;

    public AnalyzedItemsState(long itemCount) {
        this.itemCount = itemCount;
    }
}
