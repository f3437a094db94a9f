/*
 * Reacts to a token refresh by starting RegistrationIntentService, which gets a new token and
 * sends it to the server. The refresh is ignored while no user is logged in.
 */
package com.evsatro.evsatro.gcm;

import android.content.Intent;

import com.evsatro.evsatro.utils.AppLog;
import com.google.android.gms.iid.InstanceIDListenerService;

public class AppInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        if (!AppGcmRegistry.isLoggedIn()) {
            AppLog.error("AppInstanceIDListenerService", "onTokenRefresh> skip. User not logined.");
            return;
        }

        // The token work runs in the intent service rather than here.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
