/*
 * Starts a local media scan when a broadcast arrives while Wi-Fi or mobile data is connected. The
 * scan runs only if the account is logged in and auto-upload is on. Scans are spaced at least five
 * seconds apart through a static timestamp shared by every instance in the process. The static
 * enable and disable methods switch this receiver component on or off in the package manager
 * without stopping the app.
 */
package com.evsatro.evsatro;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.util.AppUtils;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.App;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * A null value means no scan has been started in this process yet, so the first connection
     * always goes through.
     */
    private static Long lastScanTime = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent==null)
            return;
        if (AppUtils.isWifiConnected(context) || AppUtils.isMobileConnected(context)) {
            Application app = Application.getInstance();
            context = app.getWrappedContext();
            AccountSession session = AccountSession.get(context);
            boolean loginned = session.getAccessToken() != null;
            if (loginned && session.isAutoUploadEnabled()) {
                startLocalScanIfDue();
            } else
                AppLog.logError("NetworkStateReceiver", "Break perform scanLocal. Reason: " + (!loginned ? "not logined" : !session.isAutoUploadEnabled() ? "autoupload disabled" : "undefined"));
        }
    }

    public static void enableReceiver() {
        Context context = App.getContext();
        PackageManager pm = context.getPackageManager();

        ComponentName compName =
                new ComponentName(context,
                        NetworkStateReceiver.class);
        pm.setComponentEnabledSetting(
                compName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static void disableReceiver() {
        Context context = App.getContext();
        PackageManager pm = context.getPackageManager();

        ComponentName compName =
                new ComponentName(context,
                        NetworkStateReceiver.class);
        pm.setComponentEnabledSetting(
                compName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    // Skips the scan if one was started less than 5 seconds ago
    private void startLocalScanIfDue(){
        long now = System.currentTimeMillis();
        if (lastScanTime != null) {
            long elaps = now - lastScanTime;
            // Example: a scan at 10000 ms and a broadcast at 13000 ms gives 3000, so that
            // broadcast is skipped. At 16000 ms the gap is 6000 and the scan runs. A zero or
            // negative gap, such as after a clock change, does not block the scan.
            if (elaps > 0 && elaps < 5000L)
                return;
        }


        Intent intent = new Intent("com.evsatro.evsatro.action.SCAN_LOCAL");
        Application app = Application.getInstance();
        intent.setPackage(app.getPackageName());
        app.getWrappedContext().startService(intent);
        // The timestamp is recorded only after startService returns, so an exception there leaves
        // the throttle unchanged.
        lastScanTime = System.currentTimeMillis();

        AppLog.log("NetworkStateReceiver", "Handled network connected!");
    }
}
