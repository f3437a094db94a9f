// Forwards to io.reactivex.android.schedulers.AndroidSchedulers.mainThread.
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
