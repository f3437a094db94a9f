/*
 * Hands out crypto tools: AES ciphers for a given key, Argon2, Base64 and hex encoders, secure
 * random bytes and the checksum calculator.
 */
package com.evsatro.sdk.core.crypto;

public interface CryptoManager {
    SymmetricCipher createAESCipher(byte[] key);
    AlgorithmArgon2 getArgon2();
    EncoderAlgorithm getBase64Encoder();
    EncoderAlgorithm getHexEncoder();
    byte[] generateSecureRandomBytes(int size);
    ChecksumCalculator getChecksumCalculator();
}
