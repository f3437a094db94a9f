package at.sybetra.davdroid.backup;

import android.content.Context;
import android.content.Intent;

/**
 * Reports the progress associated with a long-running operation utilizing
 * an intent broadcast and (if one is provided) a ProgressReportReceiver
 * interface implementation with its progressReported() method.
 */
public class LongOperationProgressReporter
{
    private String mIntentAction;
    private Context mContext;
    private ProgressReportReceiver mProgressReportReceiver;

    /**
     * 
     * @param intentAction action to be used when sending progress report intents to listeners
     * @param context context for sending out broadcast intents
     * @param progressReportReceiver an optional "receiver" interface implementation whose progressReported() will be called 
     */
    public LongOperationProgressReporter(String intentAction, Context context, ProgressReportReceiver progressReportReceiver)
    {
        mIntentAction = intentAction;
        mContext = context;
        // A null receiver fails this check, so the field stays null and only broadcasts are sent.
        if (progressReportReceiver instanceof ProgressReportReceiver)
        {
            mProgressReportReceiver = progressReportReceiver;
        }
    }
    
    /**
     * Passes the progress to the receiver, if any, and broadcasts it as an intent.
     * @param currentProgress The current progress of the operation
     * @param maxProgress The maximum progress of the operation
     */
    public void reportProgress(float currentProgress, float maxProgress)
    {
        // The receiver runs synchronously on the reporting thread, before the broadcast is sent.
        if (mProgressReportReceiver != null)
        {
            mProgressReportReceiver.progressReported(currentProgress, maxProgress);
        }
        Intent intent = new Intent();
        intent.setAction(mIntentAction);
        // Listeners must read these keys as float extras. Both values are passed through unscaled.
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("maxProgress", maxProgress);
        // Each call sends its own broadcast, so frequent reports mean frequent broadcasts.
        mContext.sendBroadcast(intent);
    }
}
