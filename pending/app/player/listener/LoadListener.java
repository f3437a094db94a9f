package app.player.listener;

import Y7.i_2;
import k7.D_2;
import app.player.listener.c_2;

/**
 * Only kind is kept; the snapshot, format and liveState arguments go unstored.
 */
public final class LoadListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public LoadListener(final TrackSnapshot snapshot, final D_2 format, final n7.f_2 liveState, int kind) {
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
            // Any kind other than 0 lands here, with the same cast.
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
