/*
 * Logs each incoming push message, drops it unless AppGcmRegistry reports a logged-in user, and
 * parses the bundle into an AppPushMessage. A message that parses and has a nonzero type goes to
 * AppPushMessageHandler.
 */
package com.evsatro.evsatro.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

public class AppGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.i("GcmListener", "Received> " + (data != null ? data.toString() : "null"));
        if (!AppGcmRegistry.isLoggedIn()) {
            Log.e("GcmListener", "Skip. User not logined.");
            return;
        }

        AppPushMessage msg = AppPushMessage.fromBundle(data);
        // A type of 0 marks a message that is not handled.
        if (msg != null && msg.type != 0) {
            AppPushMessageHandler.handle(msg);
        }
    }
}
