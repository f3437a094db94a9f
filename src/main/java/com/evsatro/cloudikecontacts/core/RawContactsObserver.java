package com.evsatro.cloudikecontacts.core;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.evsatro.cloudikelog.Logger;

/**
 * Watches the device's raw contacts and has the contacts engine reload its account list (with
 * each account's contact count) once changes have settled for two seconds.
 */
class RawContactsObserver extends ContentObserver {
    private static final long SETTLE_MS = 2000;
    private final Handler handler;
    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            if (ContactManager.isInitialized()) {
                ContactManager.getBlackList().reload().subscribe(() -> { },
                        e -> Logger.logException("RawContactsObserver", e));
            }
        }
    };

    RawContactsObserver(Context context) {
        this(new Handler(Looper.getMainLooper()));
    }

    private RawContactsObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.removeCallbacks(reload);
        handler.postDelayed(reload, SETTLE_MS);
    }
}
