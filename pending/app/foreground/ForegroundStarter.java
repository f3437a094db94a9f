/*
 * Runnable that puts a SystemForegroundService into the foreground, using the call that the
 * running Android version supports. API 31 and above goes through ForegroundServiceCompat, which
 * catches the refusal exception. API 29 and 30 pass the type to ForegroundServiceApi29, and older
 * versions call startForeground without a type.
 */
package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
    public final SystemForegroundService service;
    /**
     * Passed to startForeground as the notification id.
     */
    public final int startId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundStarter(SystemForegroundService service, int startId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.startId = startId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        Service service = this.service;
        int startId = this.startId;
        Notification notification = this.notification;
        int type = this.foregroundServiceType;
        if (Build.VERSION.SDK_INT >= 31) {
            ForegroundServiceCompat.startForegroundWithType(service, startId, notification, type);
        } else if (Build.VERSION.SDK_INT >= 29) {
            ForegroundServiceApi29.startForegroundWithType(service, startId, notification, type);
        } else {
            // Below API 29 startForeground takes no type argument, so foregroundServiceType is
            // dropped here.
            service.startForeground(startId, notification);
        }
    }
}
