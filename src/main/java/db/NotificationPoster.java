package db;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;

/**
 * Posts a plain notification that opens contentIntent when tapped and goes away then. The
 * channel is created under its id when it is missing.
 */
public final class NotificationPoster {
    private NotificationPoster() {
    }

    public static void showNotification(int id, String channelId, String title, String message, PendingIntent contentIntent, Bitmap largeIcon) {
        Context context = AppUtils.getAppContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // From API 26 a notification on a channel that does not exist is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(id, builder.build());
        }
    }
}
