package app.digest.keys;

import A4.e_2;

import java.security.MessageDigest;

/**
 * Adds no bytes to a digest; use the shared INSTANCE.
 */
public final class EmptySignature implements e_2 {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void a(MessageDigest digest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
