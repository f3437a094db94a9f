/*
 * Runnable whose run does nothing for modes 0, 1 and 2 and, for any other mode, only reads the
 * static field a of the alarm-manager scheduler broadcast receiver.
 */
package app.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmRunnable implements Runnable {
    public final int mode;

    public AlarmRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
