/*
 * Performs one of two session actions on the owner, chosen by type. Type 0 stores value as the
 * session timeout in settings and logs it. Any other type calls handleTimeout(value, true) and
 * then has the thread pool run pending work with a fresh AtomicReference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
	
	public final MeasurementManager owner;
	public final long value;
	public final int type;
	
	public SessionTimeoutTask(MeasurementManager Measurement, long value, int type) {
		this.type = type;
		this.value = value;
		this.owner = Measurement;
	}
	
	@Override
	public final void run() {
		long value = this.value;
		MeasurementManager Measurement = this.owner;
		switch(type) {
			default:
				Measurement.handleTimeout(value, true);
				// The AtomicReference starts out holding null.
				Measurement.getThreadPool().runPending(new AtomicReference<>());
				break;
			// The order of the case labels has no effect: only type 0 reaches this branch.
			case 0:
				Measurement.getSettings().sessionTimeout.setTimeout(value);
				AnalyticsLogger analytics_log = Measurement.getLogger();
		        analytics_log.sessionLog.log("Session timeout duration set", value);
		}
	}
}
