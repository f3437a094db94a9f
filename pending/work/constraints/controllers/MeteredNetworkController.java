/*
 * Decides whether a metered network constraint is unmet for a given network state, and selects
 * only work specs asking for a metered network.
 */
package work.constraints.controllers;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.s_2;

import model.WorkDescription;

import state.NetworkState2;

import tracking.StateTracker;

public final class MeteredNetworkController extends androidx.work.impl.constraints.controllers.a_2 {
    public static final String TAG;
    public final int constraintType;

    static {
        String tagWithPrefix = s_2.f("NetworkMeteredCtrlr");
        TAG = tagWithPrefix;
    }

    public MeteredNetworkController(StateTracker networkStateTracker) {
        super(networkStateTracker);
        // Fixed code 7, returned from a().
        this.constraintType = 7;
    }

    @Override
    public final int a() {
        return this.constraintType;
    }

    @Override
    public final boolean b(WorkDescription workSpec) {
        return workSpec.constraints.networkType == NetworkType.METERED;
    }

    @Override
    public final boolean c(Object value) {
        NetworkState2 networkState = (NetworkState2) value;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean connected = networkState.isConnected;
        // Below API 26 only connectivity counts and a message is logged on every call, so a
        // connected device meets the constraint whatever its metering.
        if (sdkInt < 26) {
            s_2.d().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !connected;
        }
        // From API 26 the state must be both connected and metered; for example, connected but
        // unmetered returns true, meaning unmet.
        if (!connected || !networkState.isMetered) {
            return true;
        }
        return false;
    }
}
