/*
 * Handles a battery status broadcast: it first releases whoever waits on latch, then reads the
 * charging status, level and scale from the intent extras.
 */
package com.evsatro.evsatro.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * It must be assigned before any broadcast arrives, because onReceive dereferences it first.
     */
    public CountDownLatch latch;

    @Override
    public final synchronized void onReceive(Context context, Intent batteryIntent) {
        // The countdown runs before the extras are read, so a waiter is released even if reading
        // them fails.
        this.latch.countDown();
        // getIntExtra returns -1 when the intent lacks an extra, the same default used for level
        // and scale.
        int status = batteryIntent.getIntExtra("status", -1);
        boolean isCharging = status == 2;
        int level = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);
    }
}
