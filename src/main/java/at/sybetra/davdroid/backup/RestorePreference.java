/*
 * A checkbox preference that shows restore status. setOperationState swaps its widget between a
 * progress bar and the restore widget and sets the summary, setOperationProgress updates the
 * percentage while a restore runs, and checkbox changes are forwarded to a RestoreListener.
 */
package at.sybetra.davdroid.backup;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import com.evsatro.evsatro.R;

public class RestorePreference extends CheckBoxPreference
{
    public interface RestoreListener
    {
        boolean onOperationEnabled(boolean enable);
    }

    /**
     * Package-visible so RestorePreferenceChangeListener can read it; while it is null, changes
     * are accepted.
     */
    RestoreListener mListener;
    private at.sybetra.davdroid.Constants.OperationState mState; 
    
    public RestorePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view)
    {
        super.onBindView(view);
        // Installed on each bind, replacing the previous change listener.
        setOnPreferenceChangeListener(new RestorePreferenceChangeListener(this));
    }
    
    public void showProgressBar(boolean show)
    {
        setWidgetLayoutResource(show ? R.layout.preference_widget_progressbar : R.layout.restore_widget);
        notifyChanged();
    }

    /**
     * @param backupDate (default null): if state is COMPLETED and this is not null, it is used to set summary
     */
    public void setOperationState(at.sybetra.davdroid.Constants.OperationState operatingState, String backupMachineName, String backupDate)
    {
        mState = operatingState;
        if (operatingState == at.sybetra.davdroid.Constants.OperationState.IN_PROGRESS) {
            showProgressBar(true);
            setSummary("Restore in progress: 1%");
        } else if (operatingState == at.sybetra.davdroid.Constants.OperationState.IDLE || 
                operatingState == at.sybetra.davdroid.Constants.OperationState.COMPLETED || 
                operatingState == at.sybetra.davdroid.Constants.OperationState.ERROR) {
            showProgressBar(false);
            // IDLE clears the summary, COMPLETED shows backupDate when given and otherwise clears
            // it, and ERROR shows a retry message. Any other state leaves the widget and summary
            // as they were.
            if (operatingState == at.sybetra.davdroid.Constants.OperationState.IDLE || operatingState == at.sybetra.davdroid.Constants.OperationState.COMPLETED) {
                if (operatingState == at.sybetra.davdroid.Constants.OperationState.COMPLETED && backupDate != null)
                    setSummary(backupDate);
                else
                    setSummary("");
            } else {
                setSummary("Restore error occurred. Please try again soon...");
            }
        }
    }
    
    public void setOperationProgress(Float currentProgress, Float maxProgress) {
        if (mState == at.sybetra.davdroid.Constants.OperationState.IN_PROGRESS) {
            // Applies only while the state is IN_PROGRESS, and both values are unboxed, so neither
            // may be null. For 3 of 8, the ratio 0.375 times 100 is 37.5, which rounds to 38 and
            // gives "Restore in progress: 38%".
            setSummary("Restore in progress: " + Math.round(currentProgress / maxProgress * 100.0) + "%");
        } 
    }

    public void setListener(RestoreListener listener)
    {
        mListener = listener;
    }
}
