/*
 * State carrying the summed size of all cleaned cleaners' items.
 */
package app.cleaner;

public final class CleanedSizeState extends CleanerState2 {
    public final long size;

    public CleanedSizeState(long size) {
        this.size = size;
    }
}
