/*
 * Converts bytes to text and back; decodeToBytes reverses encodeToString.
 */
package com.evsatro.sdk.core.crypto;

public interface EncoderAlgorithm {
    String encodeToString(byte[] data);
    byte[] decodeToBytes(String data);
}
