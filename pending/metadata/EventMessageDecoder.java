/*
 * Builds Metadata holding one EventMessage from the buffer's backing array up to its limit: two
 * strings are read, then two longs, and the r_2 array slice from b to c becomes the message data.
 */
package metadata;

import X7.k_2;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

import x2.r_2;

public final class EventMessageDecoder extends k_2 {
    @Override
    public final Metadata k(W2.a_2 inputBuffer, ByteBuffer buffer) {
        r_2 emsgData = new r_2(buffer.array(), buffer.limit());
        String schemeIdUri = emsgData.p();
        // getClass() throws NullPointerException on a null string, so no entry is built with a
        // null scheme or value.
        schemeIdUri.getClass();
        String value = emsgData.p();
        value.getClass();
        long durationMs = emsgData.o();
        long messageId = emsgData.o();
        byte[] messageData = Arrays.copyOfRange(emsgData.a, emsgData.b, emsgData.c);
        return new Metadata(new Metadata.Entry[]{new EventMessage(schemeIdUri, value, durationMs, messageId, messageData)});
    }
}
