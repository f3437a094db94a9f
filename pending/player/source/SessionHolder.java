/*
 * Pairs a Handler with a MediaSourceEventListener in two mutable public fields.
 */
package player.source;

import android.os.Handler;

public final class SessionHolder {
    public Handler handler;
    public MediaSourceEventListener listener;
}
