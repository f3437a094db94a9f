/*
 * Holds an event kind that picks one of six switch branches when invoked; every branch casts the
 * target to c_2 and calls getClass, so a target of any other type throws ClassCastException.
 */
package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

public final class ProgressListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public ProgressListener(final TrackSnapshot snapshot, int kind) {
        // Only kind affects invoke; values other than 0 to 4 fall to the default branch.
        this.kind = kind;
    }
    // endregion

    // region Override
    @Override
    public void invoke(final Object target) {
        // these events only require a non-null listener
        switch (this.kind) {
            // All six branches do the same work, so adding a kind here changes no behaviour unless
            // its branch body differs.
            case 0: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            case 1: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            case 2: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            case 3: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            case 4: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
