/*
 * One controller class covering several constraints, chosen by a mode fixed at construction: 0
 * charging, 1 battery not low, 2 connected network, 3 unmetered network, any other storage not
 * low. b selects work specs needing the mode's constraint, c reports whether a tracked value
 * leaves it unmet, and a returns a code derived from the mode.
 */
package work.constraints.controllers;

import android.os.Build;

import androidx.work.NetworkType;

import model.WorkDescription;

import state.NetworkState2;

import tracking.StateTracker;
import tracking.SystemStateTracker;

public final class MultiConstraintController extends androidx.work.impl.constraints.controllers.a_2 {
    public final int mode;
    public final int constraintType;

    /**
     * Fixes mode 1, the battery-not-low case, with code 5.
     */
    public MultiConstraintController(SystemStateTracker tracker) {
        super(tracker);
        this.mode = 1;
        this.constraintType = 5;
    }

    public MultiConstraintController(StateTracker tracker, int mode) {
        super(tracker);
        this.mode = mode;
        // Mode to code: 2 and 3 give 7, 4 gives 9, and every other mode, 0 and 1 included, gives
        // 6.
        if (mode != 2) {
            if (mode != 3) {
                if (mode != 4) {
                    this.constraintType = 6;
                    return;
                }
                this.constraintType = 9;
                return;
            }
            this.constraintType = 7;
            return;
        }
        this.constraintType = 7;
    }

    @Override
    public final int a() {
        return this.constraintType;
    }

    @Override
    public final boolean b(WorkDescription workSpec) {
        int currentMode = this.mode;
        boolean matchesNetwork = true;
        boolean required = false;
        switch (currentMode) {
            case 0:
                if (workSpec.constraints.needsCharging) {
                    required = true;
                }
                return required;
            case 1:
                if (workSpec.constraints.needsBatteryNotLow) {
                    required = true;
                }
                return required;
            case 2:
                if (workSpec.constraints.networkType != NetworkType.CONNECTED) {
                    matchesNetwork = false;
                }
                return matchesNetwork;
            case 3:
                // TEMPORARILY_UNMETERED counts only on API 30 and up; below that such a spec is
                // not selected in mode 3.
                if (workSpec.constraints.networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.networkType == NetworkType.TEMPORARILY_UNMETERED)) {
                    required = true;
                }
                return required;
            // Mode 4 and any other unlisted mode read the storage-not-low flag.
            default:
                if (workSpec.constraints.needsStorageNotLow) {
                    required = true;
                }
                return required;
        }
    }

    @Override
    public final boolean c(Object value) {
        int currentMode = this.mode;
        boolean unmet = false;
        // Modes 0, 1 and default expect a Boolean and report unmet when it is false; modes 2 and 3
        // expect a NetworkState2, and a value of the wrong type throws ClassCastException.
        switch (currentMode) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                if (!booleanValue) {
                    unmet = true;
                }
                return unmet;
            case 1:
                boolean booleanValue2 = ((Boolean) value).booleanValue();
                if (!booleanValue2) {
                    unmet = true;
                }
                return unmet;
            case 2:
                return isUnmet((NetworkState2) value);
            case 3:
                return isUnmet((NetworkState2) value);
            default:
                boolean booleanValue3 = ((Boolean) value).booleanValue();
                if (!booleanValue3) {
                    unmet = true;
                }
                return unmet;
        }
    }

    /**
     * Returns true when the network state fails the mode's network rule; from c only modes 2 and 3
     * reach it.
     */
    public final boolean isUnmet(NetworkState2 networkState) {
        int currentMode = this.mode;
        boolean unmet = true;
        switch (currentMode) {
            case 2:
                boolean satisfied = false;
                // From API 26 mode 2 also needs a validated network; for example, connected but
                // unvalidated returns true there but false on older devices.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (networkState.isConnected && networkState.isValidated) {
                        satisfied = true;
                    }
                } else if (networkState.isConnected) {
                    satisfied = true;
                }
                if (satisfied) {
                    unmet = false;
                }
                return unmet;
            // Mode 3 and any other mode need a connected, unmetered network.
            default:
                if (networkState.isConnected && !networkState.isMetered) {
                    unmet = false;
                }
                return unmet;
        }
    }
}
