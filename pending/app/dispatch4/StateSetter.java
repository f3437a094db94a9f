/*
 * Marks a StateRecord ready by setting its mode field to 1 in place.
 */
package app.dispatch4;

import records.StateRecord;

public abstract class StateSetter {
    public static void markReady(StateRecord state) {
        state.mode = 1;
    }
}
