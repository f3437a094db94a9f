/*
 * Holds an event kind that picks one of five switch branches when invoked; each branch, default
 * included, casts the target to c_2 and calls getClass, so a target of any other type throws
 * ClassCastException.
 */
package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

public final class CueListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public CueListener(final TrackSnapshot snapshot, final int index, int kind) {
        // Only kind affects invoke; any value outside 0 to 3 goes to the default branch.
        this.kind = kind;
    }
    // endregion

    // region Override
    @Override
    public void invoke(final Object target) {
        // these events only require a non-null listener
        switch (this.kind) {
            // The branches do the same work, so the kind's value changes which label runs but not
            // the result.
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
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
