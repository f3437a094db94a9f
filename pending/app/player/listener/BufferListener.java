/*
 * Runs one event against a target object picked by an integer kind; every branch casts the target
 * to c_2 and calls getClass on it, so a target of any other type ends in ClassCastException.
 */
package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

public final class BufferListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public BufferListener(int index, final TrackSnapshot snapshot, final boolean someBoolean) {
        // Kind 2 matches no case label, so objects built with this constructor always take the
        // default branch.
        this.kind = 2;
    }

    /**
     * This constructor takes the kind from the caller; any value other than 0 or 1 also lands in
     * the default branch.
     */
    public BufferListener(final TrackSnapshot snapshot, final boolean someBoolean, int index, int kind) {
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
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
