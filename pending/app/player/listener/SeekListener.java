package app.player.listener;

import Y7.i_2;
import app.player.listener.c_2;

public final class SeekListener implements i_2
{
    // region Public Data Members
    public final int kind;
    // endregion

    // region Constructor
    public SeekListener(final TrackSnapshot snapshot, final long uptime, final int index) {
        // The (snapshot, long, int) overload always yields kind 1.
        this.kind = 1;
    }

    public SeekListener(final TrackSnapshot snapshot, final int flags, final long clocks) {
        // The (snapshot, int, long) overload always yields kind 0; for example, new
        // SeekListener(s, 3, 9L).
        this.kind = 0;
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
            default: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
        }
    }
    // endregion
}
