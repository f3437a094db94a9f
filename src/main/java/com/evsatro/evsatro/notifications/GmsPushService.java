/*
 * Turns incoming Firebase messages into local notifications for a logged-in user, and passes a
 * changed token on to the backend. onMessageReceived merges the notification's title and body into
 * a copy of the data payload, drops empty or self-caused pushes, maps the execute value to a type
 * and packs everything into PushDetails. Only pushes with a non-zero type reach showPush, which
 * runs directly when already on the main thread and is otherwise posted to
 * ClientUtils.mainHandler. showPush then picks a channel and a fixed notification id per type.
 * onNewToken sends the new token from a separate thread.
 */
package com.evsatro.evsatro.notifications;

import androidx.collection.ArrayMap;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import db.NotificationPoster;
import push.PushTokenRegister;
import services.ServiceRegistry;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.MainActivity;

import com.evsatro.evsatro.tool.ClientUtils;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.cloudikelog.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class GmsPushService extends FirebaseMessagingService {
    /**
     * Type value for a missing or unrecognised execute; onMessageReceived drops any push whose
     * type stays 0.
     */
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        PushDetails details;
        // Without a stored auth token the message is discarded before its contents are read.
        if (Prefs2.getAuthToken() == null) {
            Logger.main().e("GmsPushService", "Skip. User not logined.");
            return;
        }
        // The notification part and the custom string payload (without the service's own keys)
        RemoteMessage.Notification parsedNotification = remoteMessage.getNotification();
        int type = 0;
        // A mutable copy lets a missing title and body be filled in without altering the message's
        // own data map.
        ArrayMap<String, String> remoteData = new ArrayMap<>();
        remoteData.putAll(remoteMessage.getData());
        String notificationTitle = parsedNotification != null ? parsedNotification.getTitle() : null;
        String notificationBody = parsedNotification != null ? parsedNotification.getBody() : null;
        Logger.main().i("GmsPushService", "Received> title = " + notificationTitle + " body= " + notificationBody + " data = " + remoteData);
        // Values in the data payload win, and the notification fields only fill gaps, so data
        // title "A" with notification title "B" keeps "A".
        if (!remoteData.containsKey("title")) {
            remoteData.put("title", notificationTitle);
        }
        if (!remoteData.containsKey("body")) {
            remoteData.put("body", notificationBody);
        }
        CharSequence charSequence = (CharSequence) remoteData.get("body");
        // A push whose body and title are both null or empty is dropped.
        if ((charSequence == null || charSequence.length() == 0) && (((CharSequence) remoteData.get("title")) == null || ((CharSequence) remoteData.get("title")).length() == 0)) {
            details = null;
        } else if (remoteData.containsKey("sender_id") && Objects.equals(remoteData.get("sender_id"), String.valueOf(Prefs2.getProfileUserId()))) {
            // Pushes caused by the current user are ignored
            details = null;
        } else {
            String title = (String) remoteData.get("title");
            String body = (String) remoteData.get("body");
            String execute = (String) remoteData.get("execute");
            String nodeId = (String) remoteData.get("node_id");
            // An event of "legacy" is stored as null; any other value, or its absence, passes
            // through as the analytic event.
            String event = remoteData.get("event") != null && Objects.equals(remoteData.get("event"), "legacy") ? null : (String) remoteData.get("event");
            String url = (String) remoteData.get("url");
            String resource = (String) remoteData.get("resource");
            String fromTimestampText = (String) remoteData.get("from_timestamp");
            // A present timestamp must be decimal text within long range, or Long.parseLong throws
            // out of this method.
            Long fromTimestamp = fromTimestampText != null ? Long.valueOf(Long.parseLong(fromTimestampText)) : null;
            String toTimestampText = (String) remoteData.get("to_timestamp");
            Long toTimestamp = toTimestampText != null ? Long.valueOf(Long.parseLong(toTimestampText)) : null;
            String executeType = (String) remoteData.get("execute");
            // For example "photos_album_deleted" gives type 5, which showPush later posts on
            // "family_albums" with id 124; any other string leaves type 0.
            if (executeType != null) {
                switch (executeType) {
                    case "family_user_joined":
                        type = 7;
                        break;
                    case "family_photos_items_changed":
                        type = 6;
                        break;
                    case "photos_album_created":
                        type = 3;
                        break;
                    case "show_subsciptions_screen":
                        type = 1;
                        break;
                    case "photos_album_deleted":
                        type = 5;
                        break;
                    case "family_member_left":
                        type = 4;
                        break;
                    case "show_import_result":
                        type = 8;
                        break;
                    default:
                        break;
                }
            }
            String analyticCategory = (String) remoteData.get("ga_ec");
            details = new PushDetails(type, title, body, execute, nodeId, event, url, analyticCategory, (String) remoteData.get("ga_el"), resource, fromTimestamp, toTimestamp);
        }
        // Type 0 is dropped here even when title and body are present.
        if (details == null || details.type == 0) {
            return;
        }
        // The lambda needs an effectively final reference.
        PushDetails shownDetails = details;
        Runnable task = () -> showPush(shownDetails);
        Handler mainHandler = ClientUtils.mainHandler;
        // Run on the main thread
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            // Posting returns at once, so the notification may appear after onMessageReceived has
            // finished.
            mainHandler.post(task);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Token changes while logged out are only logged, not sent.
        if (Prefs2.getAuthToken() != null) {
            ServiceRegistry.getInstance().refresh();
            ServiceRegistry.getInstance().register(this);
            // The new token is sent to the backend off the main thread.
            new Thread(new PushTokenRegister(token)).start();
        } else {
            Logger.main().e("MessagingService", "onNewToken> skip. User not logined.");
        }
    }

    /** Shows the push as a notification on its channel; a type without a notification id shows nothing. */
    private static void showPush(PushDetails pushDetails) {
        // Types with no channel here also get notification id 0 below and return before the empty
        // channel is used.
        String channel = "";
        int type = pushDetails.type;
        if (type == 1) {
            channel = "alerts";
        } else if (type == 3 || type == 5 || type == 6) {
            channel = "family_albums";
        } else if (type == 4 || type == 7) {
            channel = "family";
        } else if (type == 8) {
            channel = "files";
        }
        int notificationId;
        switch (type) {
            case 1: notificationId = 98; break;
            case 3: notificationId = 122; break;
            case 4: notificationId = 126; break;
            case 5: notificationId = 124; break;
            case 6: notificationId = 128; break;
            case 7: notificationId = 130; break;
            case 8: notificationId = 143; break;
            default: notificationId = 0;
        }
        if (notificationId == 0) {
            return;
        }
        Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Each extra is added only when present.
        if (pushDetails.execute != null) {
            intent.putExtra("execute", pushDetails.execute);
        }
        if (pushDetails.nodeId != null) {
            intent.putExtra("node_id", pushDetails.nodeId);
        }
        if (pushDetails.url != null) {
            intent.putExtra("url", pushDetails.url);
        }
        // The notification id doubles as the PendingIntent request code, so each type has its own
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one of the same
        // type.
        PendingIntent pushActivity = PendingIntent.getActivity(AppUtils.getAppContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationPoster.showNotification(notificationId, channel, pushDetails.title, pushDetails.body, pushActivity, null);
    }
}
