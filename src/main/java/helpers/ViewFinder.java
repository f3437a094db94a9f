// Forwards to androidx.media3.common.util.Util.
package helpers;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

public final class ViewFinder {

    private ViewFinder() {
    }

    /** Util.handlePlayPauseButtonAction(player). */
    public static boolean togglePlayPause(Player player) {
        return Util.handlePlayPauseButtonAction(player);
    }
}
