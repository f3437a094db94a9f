/*
 * Converts bytes to lowercase two-digit hex and back, with one pair of characters for each byte.
 */
package com.evsatro.sdk.core.impl.crypto.algorithms;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.crypto.EncoderAlgorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.text.CharsKt;

public final class HexEncoder implements EncoderAlgorithm {
    private final String byteToHex(byte b) {
        // Masking with 15 after the shift removes the sign bits of negative bytes. For -1 (0xFF)
        // both nibbles are 15, which gives "ff".
        char[] chars = {Character.forDigit((b >> 4) & 15, 16), Character.forDigit(b & 15, 16)};
        return new String(chars);
    }

    @Override // com.evsatro.sdk.core.crypto.EncoderAlgorithm
    public byte[] decodeToBytes(String str) {
        // Odd-length input is rejected because each byte needs exactly two characters; an empty
        // string yields an empty array.
        if (str.length() % 2 != 0) {
            throw new IllegalStateException("Must have an even length".toString());
        }
        List<String> listChunked = StringsKt.chunked(str, 2);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listChunked, 10));
        for (String str2 : listChunked) {
            CharsKt.checkRadix(16);
            // parseInt yields 0..255 for a pair and the byte cast wraps it, so "ff" becomes 255
            // and then -1. A pair that is not valid hex throws NumberFormatException.
            arrayList.add(Byte.valueOf((byte) Integer.parseInt(str2, 16)));
        }
        byte[] bytes = new byte[arrayList.size()];
        Iterator it = arrayList.iterator();
        int index = 0;
        while (it.hasNext()) {
            bytes[index] = ((Number) it.next()).byteValue();
            index++;
        }
        return bytes;
    }

    @Override // com.evsatro.sdk.core.crypto.EncoderAlgorithm
    public String encodeToString(byte[] data) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : data) {
            stringBuffer.append(byteToHex(b));
        }
        String string = stringBuffer.toString();
        return string;
    }
}
