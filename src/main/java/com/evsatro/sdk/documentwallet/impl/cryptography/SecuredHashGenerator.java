/*
 * Contract for turning input bytes plus a salt into a hash.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography;

public interface SecuredHashGenerator {
    byte[] generate(byte[] input, byte[] salt);
}
