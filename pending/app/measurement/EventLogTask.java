/*
 * Holds the arguments of one event-recording call so that it can run later as a Runnable. run
 * passes every stored field to the owner's recordEvent in one call, together with an origin that
 * the constructor always sets to null.
 */
package app.measurement;

import android.os.Bundle;

public final class EventLogTask implements Runnable {
	public final MeasurementManager owner;
    public final String appId;
    public final String eventName;
    public final long timestamp;
    public final Bundle params;
    public final boolean isInternal;
    public final boolean isRealtime;
    public final boolean isFirstRun;
    public final String origin;
    
    /**
     * The Bundle parameter named event is stored as params. No argument is checked or copied, so a
     * Bundle changed by the caller before run executes is recorded in its changed state.
     */
    public EventLogTask(MeasurementManager owner, String appId, String eventName, long timestamp, Bundle event, boolean isInternal, boolean isRealtime, boolean isFirstRun) {
        this.appId = appId;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = event;
        this.isInternal = isInternal;
        this.isRealtime = isRealtime;
        this.isFirstRun = isFirstRun;
        this.origin = null;
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.recordEvent(appId, eventName, timestamp, params, isInternal, isRealtime, isFirstRun, origin);
    }
}
