package db;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;

/**
 * Posts a plain notification that opens contentIntent when tapped and goes away then.
 */
public final class DbCursorUtil {
    private DbCursorUtil() {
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
            manager.notify(id, builder.build());
        }
    }
}
