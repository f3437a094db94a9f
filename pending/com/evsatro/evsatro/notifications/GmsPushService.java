package com.evsatro.evsatro.notifications;

import Aa.q_2;

import N8.e_2;

import androidx.collection.ArrayMap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.room.r_2;

import services.ServiceRegistry;

import com.evsatro.evsatro.tool.ClientUtils;
import com.evsatro.evsatro.work.Prefs2;
import com.evsatro.cloudikelog.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

/**
 * Turns incoming pushes into PushDetails and hands only recognised actions to the main thread.
 */
public class GmsPushService extends FirebaseMessagingService {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        PushDetails details;
        // Nothing is parsed or shown until the user has an auth token.
        if (Prefs2.getAuthToken() == null) {
            Logger.main().e("GmsPushService", "Skip. User not logined.");
            return;
        }
        // Parse the notification part from the raw bundle if it is not parsed yet
        q_2 notification = remoteMessage.Z;
        Bundle bundle = remoteMessage.X;
        if (notification == null && e_2.u(bundle)) {
            remoteMessage.Z = new q_2(new e_2(bundle));
        }
        q_2 parsedNotification = remoteMessage.Z;
        ArrayMap data = remoteMessage.Y;
        int type = 0;
        if (data == null) {
            // Collect the custom string payload, skipping the service's own keys
            ArrayMap dataMap = new ArrayMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            // The map is stored back on the message, so later reads see it. Non-String values are
            // dropped.
            remoteMessage.Y = dataMap;
        }
        ArrayMap remoteData = remoteMessage.Y;
        String notificationTitle = parsedNotification != null ? parsedNotification.a : null;
        String notificationBody = parsedNotification != null ? parsedNotification.b : null;
        Logger.main().i("GmsPushService", "Received> title = " + notificationTitle + " body= " + notificationBody + " data = " + remoteData);
        // Data keys win over the notification block. Notification values only fill in missing keys
        // and may put null there.
        if (!remoteData.containsKey("title")) {
            remoteData.put("title", notificationTitle);
        }
        if (!remoteData.containsKey("body")) {
            remoteData.put("body", notificationBody);
        }
        CharSequence charSequence = (CharSequence) remoteData.get("body");
        // A push with both body and title empty or missing produces no details.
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
            // The event value "legacy" is treated as having no event.
            String event = remoteData.get("event") != null && Objects.equals(remoteData.get("event"), "legacy") ? null : (String) remoteData.get("event");
            String url = (String) remoteData.get("url");
            String resource = (String) remoteData.get("resource");
            String fromTimestampText = (String) remoteData.get("from_timestamp");
            // Timestamps must be decimal text. Non-numeric text throws NumberFormatException out
            // of this method.
            Long fromTimestamp = fromTimestampText != null ? Long.valueOf(Long.parseLong(fromTimestampText)) : null;
            String toTimestampText = (String) remoteData.get("to_timestamp");
            Long toTimestamp = toTimestampText != null ? Long.valueOf(Long.parseLong(toTimestampText)) : null;
            String executeType = (String) remoteData.get("execute");
            // Values are matched exactly as the sender spells them. Anything unknown leaves type
            // 0, and the push is then dropped.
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
        // Type 0 (DEFAULT_TYPE) means no recognised execute action, so nothing is dispatched.
        if (details == null || details.type == 0) {
            return;
        }
        r_2 task = new r_2(this, 8, details);
        Handler mainHandler = ClientUtils.mainHandler;
        // Run on the main thread
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    @Override
    public final void onNewToken(String token) {
        if (Prefs2.getAuthToken() != null) {
            ServiceRegistry.getInstance().refresh();
            ServiceRegistry.getInstance().register(this);
        } else {
            Logger.main().e("MessagingService", "onNewToken> skip. User not logined.");
        }
    }
}
