/*
 * Starts a service in the foreground with an explicit service type and catches the platform's
 * refusal, so the caller carries on instead of crashing. ForegroundStarter calls it only on API 31
 * and above.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.s_2;

public abstract class ForegroundServiceCompat {
    public static void startForegroundWithType(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            s_2 logger = s_2.d();
            String tag = SystemForegroundService.B0;
            // 5 is the warning log level
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
