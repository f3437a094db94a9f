package at.sybetra.davdroid.backup;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListPopupWindow;

import at.sybetra.davdroid.Constants.OperationState;
import com.evsatro.evsatro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// custom preference for backup operations
public class BackupPreference extends CheckBoxPreference {

    private OperationState mState;
    private ListPopupWindow mPopup;
    BackupListener mListener;


    public interface BackupListener {
        public boolean onOperationEnabled(boolean enabled);
    }


    public BackupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // react to every change of backup preference (enabled/disabled)
        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean enabled = Boolean.valueOf(newValue.toString());

                if (mListener != null) {
                     // Returning false rejects the checkbox change. With no listener set, the
                     // change is accepted and the summary and widget stay as they were.
                     if(!mListener.onOperationEnabled(enabled))
                         return false;

                    // update the summary info
                    setSummary(enabled ? "Backup in progress: 1%" : "Backup is OFF");
                    showProgressBar(enabled);
                }

                return true;
            }
        });
    }


    // set correct layout widget for displaying progress or checkbox
    public void showProgressBar(boolean progressMode) {
        setWidgetLayoutResource(progressMode ? R.layout.custom_checkbox_with_progress : R.layout.custom_checkbox);
        // notifyChanged makes the preference rebind, which is what applies the new widget layout.
        notifyChanged();    // update the widget layout
    }


    // call this to show current state of backup operation
    public void setOperationState(OperationState state, String latestBackupTime, String latestMessage) {
        mState = state;
        // States other than the four handled here update mState but leave the summary and widget
        // as they are.
        if (state == OperationState.IN_PROGRESS) {
            showProgressBar(true);
            setSummary("Backup in progress: 1%");
        } else if(state == OperationState.IDLE || state == OperationState.COMPLETED || state == OperationState.ERROR) {
            showProgressBar(false);
            if (state == OperationState.IDLE || state == OperationState.COMPLETED) {
                if (latestBackupTime == null) {
                    setSummary("No completed backup yet");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm");
                    Calendar c = Calendar.getInstance();
                    sdf.setTimeZone(c.getTimeZone());
                    // latestBackupTime must hold epoch milliseconds as a decimal string. Anything
                    // else throws NumberFormatException. The time is shown in the device's default
                    // time zone.
                    setSummary("Last backup: " + sdf.format(new Date(Long.valueOf(latestBackupTime))));
                }

                // The message is appended only for COMPLETED, giving "Last backup: <time>,
                // <message>".
                if (latestMessage != null && state == OperationState.COMPLETED)
                    setSummary(getSummary() + ", " + latestMessage);
            } else
                setSummary("Backup error occurred. Please try again soon...");
        }
    }


    /*
     * Sets current progress of an operation. Simply pass +value and +maxValue to show the percentage
     * @param value +value to show the number of done entries within the current backup task
     * @param maxValue +maxValue to show max number of entries
     */
    public void setOperationProgress(float value, float maxValue) {
        // Progress is shown only while IN_PROGRESS and capped at 100. For example, 3 of 8 gives
        // 37.5, shown as 38%. With maxValue 0, a positive value shows 100% and 0 shows 0%.
        if (mState == OperationState.IN_PROGRESS)
            setSummary("Backup in progress: " + Math.min(100L, Math.round(value / maxValue * 100.0)) + "%");
    }


    // We need to notify the backup operation UI whenever state
    // of the item's checkbox has been changed
    public void setListener(BackupListener listener) {
        mListener = listener;
    }

}
