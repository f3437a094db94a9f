/*
 * Digest key that wraps another key and an int. It feeds the wrapped key's bytes into the digest
 * first and then the int as four big-endian bytes; value 1 appends 00 00 00 01. Two instances are
 * equal only when both the int and the wrapped key are equal.
 */
package app.digest.keys;

import A4.e_2;

import U4.n_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntPrefixedKey implements e_2 {
    public final e_2 key;
    public final int value;

    public IntPrefixedKey(int value, e_2 key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void a(MessageDigest digest) {
        this.key.a(digest);
        digest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntPrefixedKey) {
            IntPrefixedKey intPrefixedKey = (IntPrefixedKey) obj;
            if (this.value == intPrefixedKey.value && this.key.equals(intPrefixedKey.key)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return n_2.h(this.value, this.key);
    }
}
