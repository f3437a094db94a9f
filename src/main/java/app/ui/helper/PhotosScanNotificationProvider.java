/*
 * Builds the notification handed out through ScanNotificationProvider. Tapping it opens
 * MainActivity, its color follows whether Google Play services are available, and its title and
 * text come from string resources. getNotificationId returns the same number that serves as the
 * PendingIntent request code.
 */
package app.ui.helper;

import D1.t_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.MainActivity;
import com.evsatro.sdk.photos.features.timeline.foreground.ScanNotificationProvider;

public final class PhotosScanNotificationProvider implements ScanNotificationProvider {
    public final Context context;

    public PhotosScanNotificationProvider(Context context) {
        this.context = context;
    }

    @Override // com.evsatro.sdk.photos.features.timeline.foreground.ScanNotificationProvider
    public final Notification getNotification() {
        Context context = this.context;
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it.
        // EXCLUDE_FROM_RECENTS keeps a newly started task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // FLAG_IMMUTABLE is required from Android 12 on. FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent and replaces its extras.
        PendingIntent activity = PendingIntent.getActivity(context, 13243, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        t_2 notificationBuilder = new t_2(context, "photos");
        notificationBuilder.g = activity;
        notificationBuilder.t = "service";
        notificationBuilder.A.icon = 2131231304;
        Resources resources = AppUtils.getAppContext().getResources();
        Context appContext = AppUtils.getAppContext();
        // the color depends on whether Google Play services are available
        boolean gmsAvailable = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == 0;
        Log.i("ServiceUtil", "isGmsAvailable: " + gmsAvailable);
        notificationBuilder.v = resources.getColor(gmsAvailable ? 2131100715 : 2131100847);
        notificationBuilder.f = t_2.c(AppUtils.getString(null, 2132018412));
        notificationBuilder.e = t_2.c(AppUtils.getString(null, 2132018413));
        Notification build = notificationBuilder.b();
        return build;
    }

    @Override // com.evsatro.sdk.photos.features.timeline.foreground.ScanNotificationProvider
    public final int getNotificationId() {
        return 13243;
    }
}
