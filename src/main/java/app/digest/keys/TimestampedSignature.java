/*
 * Glide signature made from a modification time and a MIME type. Both values feed the disk cache
 * digest, equality and hashing.
 */
package app.digest.keys;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class TimestampedSignature implements Key {
    public final long dateModified;
    public final String mimeType;

    public TimestampedSignature(long dateModified, String mimeType) {
        // Null becomes the empty string, so later calls never see null and a null type equals an
        // empty one.
        if (mimeType == null) {
            mimeType = "";
        }
        this.mimeType = mimeType;
        this.dateModified = dateModified;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes twelve bytes: eight for the timestamp, then four zero bytes, followed by the MIME
        // type's bytes.
        messageDigest.update(
                ByteBuffer.allocate(12).putLong(this.dateModified).putInt(0).array());
        messageDigest.update(this.mimeType.getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimestampedSignature.class != obj.getClass()) {
            return false;
        }
        TimestampedSignature timestampedSignature = (TimestampedSignature) obj;
        if ((((long) this.dateModified) == ((long) timestampedSignature.dateModified)) && this.mimeType.equals(timestampedSignature.mimeType)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: an empty type (hash 0) with dateModified 1 gives (0 × 31 + 1) × 31 = 31.
        return ((this.mimeType.hashCode() * 31) + ((int) (this.dateModified ^ (this.dateModified >>> 32)))) * 31;
    }
}
