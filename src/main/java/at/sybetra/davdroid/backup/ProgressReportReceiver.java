/*
 * Callback that LongOperationProgressReporter invokes with each progress pair before broadcasting
 * it.
 */
package at.sybetra.davdroid.backup;

public interface ProgressReportReceiver
{
    void progressReported(float currentProgress, float maxProgress);
}
