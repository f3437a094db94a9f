/*
 * Glide key that adds no bytes to the disk cache digest. Because equals and hashCode are not
 * overridden, separate instances compare by identity, and INSTANCE is the shared one.
 */
package app.digest.keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
