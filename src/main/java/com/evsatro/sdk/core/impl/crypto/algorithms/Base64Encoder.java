/*
 * Base64 encoder backed by android.util.Base64.
 */
package com.evsatro.sdk.core.impl.crypto.algorithms;

import android.util.Base64;

import com.evsatro.sdk.core.crypto.EncoderAlgorithm;

public final class Base64Encoder implements EncoderAlgorithm {
    @Override // com.evsatro.sdk.core.crypto.EncoderAlgorithm
    public byte[] decodeToBytes(String data) {
        // Decoding uses the same flags value, 10, as encodeToString, so strings produced by
        // encodeToString decode back to the original bytes.
        byte[] decoded = Base64.decode(data, 10);
        return decoded;
    }

    @Override // com.evsatro.sdk.core.crypto.EncoderAlgorithm
    public String encodeToString(byte[] data) {
        String encoded = Base64.encodeToString(data, 10);
        return encoded;
    }
}
