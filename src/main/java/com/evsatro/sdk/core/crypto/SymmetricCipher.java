/*
 * Encrypts and decrypts with a byte key in three ways: on whole arrays, by wrapping an input
 * stream, or by copying one stream into another. generateKey produces a new key.
 */
package com.evsatro.sdk.core.crypto;

import java.io.InputStream;
import java.io.OutputStream;

public interface SymmetricCipher {
    byte[] encrypt(byte[] data, byte[] key);
    byte[] decrypt(byte[] data, byte[] key);

    InputStream decrypt(InputStream stream, byte[] key);

    void encrypt(InputStream input, OutputStream output, byte[] key);
    void decrypt(InputStream input, OutputStream output, byte[] key);

    byte[] generateKey();
}
