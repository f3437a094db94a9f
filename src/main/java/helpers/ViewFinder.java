// Forwards to androidx.media3.common.util.Util.handlePlayPauseButtonAction and android.graphics.drawable.Animatable.start.
package helpers;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static boolean togglePlayPause(Player player) {
        return Util.handlePlayPauseButtonAction(player);
    }

    public static void startAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
