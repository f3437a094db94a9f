package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

public final class MetadataListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public MetadataListener(final TrackSnapshot snapshot, final String event, int clocks) {
        // kind comes from the clocks argument; the event string is not kept.
        this.kind = clocks;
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
