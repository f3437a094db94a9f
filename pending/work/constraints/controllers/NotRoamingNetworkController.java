/*
 * Judges a not-roaming network constraint: selects work specs asking for NOT_ROAMING, and reports
 * unmet unless the network is connected and not roaming.
 */
package work.constraints.controllers;

import androidx.work.NetworkType;
import androidx.work.s_2;

import model.WorkDescription;

import state.NetworkState2;

import tracking.StateTracker;

public final class NotRoamingNetworkController extends androidx.work.impl.constraints.controllers.a_2 {
    public final int constraintType;

    static {
        // The tag is built but not kept.
        s_2.f("NetworkNotRoamingCtrlr");
    }

    public NotRoamingNetworkController(StateTracker networkStateTracker) {
        super(networkStateTracker);
        // Same fixed code 7 as the other network controllers here, returned by a().
        this.constraintType = 7;
    }

    @Override
    public final int a() {
        return this.constraintType;
    }

    @Override
    public final boolean b(WorkDescription workSpec) {
        return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean c(Object value) {
        NetworkState2 networkState = (NetworkState2) value;
        // Either a lost connection or roaming makes it unmet, with no API level check.
        if (!networkState.isConnected || !networkState.isNotRoaming) {
            return true;
        }
        return false;
    }
}
