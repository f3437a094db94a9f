/*
 * Holds an event kind that picks one of four switch branches when invoked; each casts the target
 * to c_2 and calls getClass, so a target of any other type throws ClassCastException.
 */
package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

public final class TimelineListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public TimelineListener(int kind, final TrackSnapshot snapshot, final boolean someBoolean) {
        // Kind is the first constructor argument here; values other than 0, 1 and 2 fall to the
        // default branch.
        this.kind = kind;
    }
    // endregion

    // region Override
    @Override
    public void invoke(final Object target) {
        // these events only require a non-null listener
        switch (this.kind) {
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
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
