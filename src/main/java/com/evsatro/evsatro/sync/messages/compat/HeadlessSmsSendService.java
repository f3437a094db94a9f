/*
 * A service that does nothing; onBind returns null, so it cannot be bound.
 */
package com.evsatro.evsatro.sync.messages.compat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HeadlessSmsSendService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
