/*
 * Two shared A4.h_2 constants, each made once at class load by A4.h_2.a from a fixed name and a
 * starting value (DecodeFormat.Z and false); StreamGifDecoder reads disableAnimation.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;

public abstract class GifOptions {

    public static final A4.h_2 decodeFormat;

    public static final A4.h_2 disableAnimation;

    static {
        decodeFormat = A4.h_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                DecodeFormat.Z);
        disableAnimation = A4.h_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                false);
    }
}
