// Forwards to androidx.media3.exoplayer.RendererCapabilities.getDecoderSupport / getHardwareAccelerationSupport.
package media;

import androidx.media3.exoplayer.RendererCapabilities;

public final class FormatSupport {
    private FormatSupport() {
    }

    public static int mainCapability(int supportFlags) {
        return RendererCapabilities.getDecoderSupport(supportFlags);
    }

    public static int preferredCapability(int supportFlags) {
        return RendererCapabilities.getHardwareAccelerationSupport(supportFlags);
    }
}
