/*
 * A broadcast receiver whose onReceive ignores every intent and stores nothing.
 */
package com.evsatro.evsatro.sync.messages.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MmsReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {}
}
