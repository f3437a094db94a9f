// Forwards to androidx.camera.core.Logger.d.
package camerautil;

import androidx.camera.core.Logger;

public final class OptionsNormalizer {
    private OptionsNormalizer() {
    }

    public static void debug(String tag, String message) {
        Logger.d(tag, message);
    }
}
