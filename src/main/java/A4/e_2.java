// Forwards to com.bumptech.glide.load.Key.
package A4;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface e_2 extends Key {

    /** Key.CHARSET. */
    Charset a = Key.CHARSET;

    /** Key.updateDiskCacheKey(messageDigest). */
    void a(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        a(messageDigest);
    }
}
