/*
 * Maps an UploadStatus to the notification shown for uploads, through UploadNotificationAdapter.
 * The setup matches the scan notification: a tap opens MainActivity, and the color follows Google
 * Play services availability. The differences are the request code and a title drawn from a plural
 * string resource, chosen by the number of media waiting in both uploaders.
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
import com.evsatro.sdk.photos.upload.ExtensionsKt;
import com.evsatro.sdk.photos.upload.UploadNotificationAdapter;
import com.evsatro.sdk.photos.upload.data.UploadStatus;

public final class UploadNotificationFactory implements UploadNotificationAdapter {
    public final Context context;

    public UploadNotificationFactory(Context context) {
        this.context = context;
    }

    @Override // com.evsatro.sdk.photos.upload.UploadNotificationAdapter
    public final Notification statusToNotification(UploadStatus uploadStatus) {
        Context context = this.context;
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // This request code differs from the scan notification's, so each keeps its own
        // PendingIntent under FLAG_UPDATE_CURRENT.
        PendingIntent activity = PendingIntent.getActivity(context, 13244, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The queue counts of the auto and forced uploader are summed. For example, 3 and 2 give
        // 5, which is then passed with the plural resource for the title.
        int inQueueMediaCount = ExtensionsKt.getInQueueMediaCount(uploadStatus.getAutoUploaderStatus()) + ExtensionsKt.getInQueueMediaCount(uploadStatus.getForcedUploaderStatus());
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
        notificationBuilder.f = t_2.c(AppUtils.getPluralString(2132018411, inQueueMediaCount));
        notificationBuilder.e = t_2.c(AppUtils.getString(null, 2132018413));
        Notification build = notificationBuilder.b();
        return build;
    }
}
