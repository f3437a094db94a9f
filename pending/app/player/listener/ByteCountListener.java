/*
 * Applies one load event to a target picked by kind: kind 0 only casts the target to c_2, while
 * any other kind casts it to u_2 and adds the stored bytes and count to two string-keyed totals on
 * it.
 */
package app.player.listener;

import java.util.HashMap;

import Y7.i_2;
import app.player.listener.c_2;
import app.player.listener.u_2;

public final class ByteCountListener implements i_2
{
    // region Public Data Members
    public final int kind;
    public final TrackSnapshot snapshot;
    public final long bytes;
    public final int count;
    // endregion

    // region Constructor
    public ByteCountListener(final TrackSnapshot snapshot, final int uptime, final long clocks, final long now, int kind) {
        this.kind = kind;
        this.snapshot = snapshot;
        // count comes from the uptime argument and bytes from the clocks argument, so callers must
        // pass the values in that order.
        this.count = uptime;
        this.bytes = clocks;
    }
    // endregion

    // region Override
    @Override
    public void invoke(final Object target) {
        switch (this.kind) {
            case 0: {
                final c_2 listener = (c_2)target;
                listener.getClass();
                break;
            }
            default: {
                final u_2 bindingRoot = (u_2)target;
                bindingRoot.getClass();
                // Without a drmSession there is no key to total under, so neither map changes.
                if (this.snapshot.drmSession == null) {
                    return;
                }
                // add this load's bytes and count to the totals kept per session key
                final String drmSession = bindingRoot.b.c(this.snapshot.format, this.snapshot.drmSession);
                final HashMap<String, Long> bytesMap = bindingRoot.h;
                final Long bytes = bytesMap.get(drmSession);
                final HashMap<String, Long> countMap = bindingRoot.g;
                final Long count = countMap.get(drmSession);
                // A key not yet in a map counts as zero: a stored 1000 plus bytes of 500 gives
                // 1500, and a first entry of 500 gives 500.
                bytesMap.put(drmSession, ((bytes == null) ? 0L : (long)bytes) + this.bytes);
                countMap.put(drmSession, ((count == null) ? 0L : (long)count) + this.count);
                break;
            }
        }
    }
    // endregion
}
