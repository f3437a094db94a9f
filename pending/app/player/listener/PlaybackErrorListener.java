/*
 * Delivers a playback error by kind: kind 0 casts the target to u_2 and stores the error in its n
 * field, replacing any earlier value, while any other kind casts the target to c_2 and calls
 * getClass.
 */
package app.player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

import Y7.i_2;
import app.player.listener.c_2;
import app.player.listener.u_2;

public final class PlaybackErrorListener implements i_2
{
    // region Public Data Members
    public final int kind;
    public final PlaybackException error;
    // endregion

    // region Constructor
    public PlaybackErrorListener(final TrackSnapshot snapshot, final ExoPlaybackException error, final int clocks) {
        this.kind = clocks;
        // The ExoPlaybackException is held under its PlaybackException supertype, which is the
        // type written out by kind 0.
        this.error = error;
    }
    // endregion

    // region Override
    @Override
    public void invoke(final Object target) {
        switch (this.kind) {
            case 0: {
                ((u_2)target).n = this.error;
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
