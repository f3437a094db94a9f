// Forwards to com.bumptech.glide.load.resource.gif.GifOptions: b = DISABLE_ANIMATION.
package L4;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.gif.GifOptions;

public final class i_2 {
    public static final Option<Boolean> b = GifOptions.DISABLE_ANIMATION;

    private i_2() {
    }
}
