/*
 * Starts a sync when a broadcast arrives while Wi-Fi or mobile data is connected and the account
 * has an access token. The START service is launched and SyncController is started. Syncs are
 * spaced at least five seconds apart through this class's own static timestamp, which is separate
 * from the scan throttle in NetworkStateReceiver.
 */
package com.evsatro.evsatro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.SyncController;

public class OfflineNetworkStateReceiver extends BroadcastReceiver {

    private static Long lastSyncTime = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent==null)
            return;
        if (AppUtils.isWifiConnected(context) || AppUtils.isMobileConnected(context)) {
            Application app = Application.getInstance();
            context = app.getWrappedContext();
            AccountSession session = AccountSession.get(context);
            boolean loginned = session.getAccessToken() != null;
            if (loginned) {
                startSyncIfDue();
            }else {
                AppLog.logError("OfflineNetworkStateReceiver", "Break perform sync. Reason: not logined");
            }
        }
    }

    // Skips the sync if one was started less than 5 seconds ago
    private void startSyncIfDue(){
        long now = System.currentTimeMillis();
        if (lastSyncTime != null) {
            long elaps = now - lastSyncTime;
            // Example: a sync at 20000 ms and a broadcast at 24000 ms gives 4000, so it is
            // skipped. A zero or negative gap lets the sync go ahead.
            if (elaps > 0 && elaps < 5000L)
                return;
        }

        Intent intent = new Intent("com.evsatro.evsatro.action.START");
        Application app = Application.getInstance();
        intent.setPackage(app.getPackageName());
        app.getWrappedContext().startService(intent);
        // Both the service intent and the SyncController singleton are started on each sync that
        // is let through.
        SyncController.getInstance().start();
        lastSyncTime = System.currentTimeMillis();

        AppLog.log("OfflineNetworkStateReceiver", "Handled network connected!");
    }
}
