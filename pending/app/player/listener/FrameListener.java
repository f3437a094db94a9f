package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

/**
 * Only kind is kept from the constructor arguments.
 */
public final class FrameListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public FrameListener(final TrackSnapshot snapshot, final String diagnostics, final long now, final long uptime, int kind) {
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
            // Any kind other than 0 lands here; target must be a c_2 or the cast throws.
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
