/*
 * Receives HMS push events and acts only while a user is logged in. A new token makes the shared
 * NotificationHelper clear its token and register again. An incoming message is logged, parsed
 * into PushDetails and, when its type is non-zero, posted through AppInitializer to PushHandler;
 * CleanerNotifications shows it when PushHandler does not handle it.
 */
package com.evsatro.evsatro.notifications;

import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.Logger;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public final class HmsPushService extends HmsMessageService {
    public static final HmsPushServiceCompanion Companion = new HmsPushServiceCompanion();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (!NotificationHelper.isUserLoggedIn()) {
            Logger.error("HmsPushService", "onNewToken> skip. User not logined.");
            return;
        }
        // clearToken runs before registerToken, with this service passed as the context for
        // registering.
        NotificationHelper.getInstance().clearToken();
        NotificationHelper.getInstance().registerToken(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("data= ").append(remoteMessage.getData());
        if (remoteMessage.getNotification() != null) {
            sb.append(" title= ").append(remoteMessage.getNotification().getTitle());
            sb.append(" message= ").append(remoteMessage.getNotification().getBody());
        }
        // Logging comes before the login check, so a message is recorded even when it is then
        // skipped.
        Logger.info("HmsPushService", "Received> " + sb);
        if (!NotificationHelper.isUserLoggedIn()) {
            Logger.error("HmsPushService", "Skip. User not logined.");
            return;
        }

        final PushDetails details = PushDetails.fromData(remoteMessage.getDataOfMap());
        // A null parse result or a type of 0 drops the message without any handling.
        if (details != null && details.type != 0) {
            // The details are handled through AppInitializer.post instead of directly inside this
            // callback.
            AppInitializer.post(() -> {
                handleDetails(details);
            });
        }
    }

    private void handleDetails(PushDetails details) {
        // A true result means PushHandler handled the details, so no notification is shown.
        if (PushHandler.handle(details)) return;
        CleanerNotifications.show(details);
    }

    public static final class HmsPushServiceCompanion {
        private HmsPushServiceCompanion() {
        }
    }
}
