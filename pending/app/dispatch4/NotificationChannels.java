/*
 * Builds a channel through ChannelCompat and applies legacy defaults when the SDK level is 27 or
 * lower. Only after that does it register the channel with the manager.
 */
package app.dispatch4;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import channels.ChannelCompat;
import platform.PlatformInfo;

public abstract class NotificationChannels {
    public static void createChannel(NotificationManager manager, String channelId, String name) {
        NotificationChannel channel = ChannelCompat.newChannel(channelId, name);
        if (PlatformInfo.sdkLevel <= 27) {
            ChannelCompat.applyLegacyDefaults(channel);
        }
        manager.createNotificationChannel(channel);
    }
}
