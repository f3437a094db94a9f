/*
 * Holds timestamp-reading state for one of two helper families, chosen by type. Type 1 uses the
 * app.media2 ClockAdjuster and ByteBufferReader, and any other value uses the app.media
 * TimestampAdjuster and ByteReader. Sample times and duration start at the same sentinel that
 * parseScrTimestamp returns on failure. Callers must use the writeEndOfStreamPacket overload that
 * matches the family, because each one casts buffer to its own reader class.
 */
package app.stream;

import app.media.TimestampAdjuster;

public final class TimestampExtractor {
    public final int type;
    public final Object timestampAdjuster;
    public long firstSampleTimeUs;
    public long lastSampleTimeUs;
    public long durationUs;
    public final Object buffer;
    public boolean sawStart;
    public boolean sawEndOfInput;
    public boolean writePending;

    public TimestampExtractor(int type) {
        this.type = type;
        switch (type) {
            case 1:
                timestampAdjuster = new app.media2.ClockAdjuster(0L);
                firstSampleTimeUs = -9223372036854775807L;
                lastSampleTimeUs = -9223372036854775807L;
                durationUs = -9223372036854775807L;
                buffer = new app.media2.ByteBufferReader();
                break;
            default:
                timestampAdjuster = new TimestampAdjuster(0L);
                firstSampleTimeUs = -9223372036854775807L;
                lastSampleTimeUs = -9223372036854775807L;
                durationUs = -9223372036854775807L;
                buffer = new app.media.ByteReader();
                break;
        }
    }

    /**
     * Builds an int from four bytes at offset, most significant byte first, and both branches do
     * the same thing. For example, bytes 0,0,1,2 give 258. A first byte of 128 or more gives a
     * negative result, and offset + 3 must lie inside the array.
     */
    public final int readBigEndianInt(int offset, byte[] bytes) {
        switch (this.type) {
            case 1:
                return (bytes[offset + 3] & 255) | ((bytes[offset + 2] & 255) << 8) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset] & 255) << 24);
            default:
                return (bytes[offset + 3] & 255) | ((bytes[offset + 2] & 255) << 8) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset] & 255) << 24);
        }
    }

    /**
     * Resets the reader over the whole padding array, sets writePending and then rewinds the sink.
     * It throws ClassCastException unless type was 1, because otherwise buffer is a ByteReader.
     */
    public final void writeEndOfStreamPacket(app.extractor2.PacketSink packetSink) {
        ((app.media2.ByteBufferReader) this.buffer).reset(app.media2.PaddingBytes.BYTES.length, app.media2.PaddingBytes.BYTES);
        this.writePending = true;
        packetSink.rewind();
    }

    /**
     * Does the same steps with the end-of-stream bytes and a PacketWriter, and needs an instance
     * whose type is not 1.
     */
    public final void writeEndOfStreamPacket(app.extractor.PacketWriter packetWriter) {
        ((app.media.ByteReader) this.buffer).reset(app.media.EndOfStreamBytes.BYTES.length, app.media.EndOfStreamBytes.BYTES);
        this.writePending = true;
        packetWriter.rewind();
    }

    /**
     * Always returns durationUs. The constructor sets it to the sentinel, so any other value comes
     * from callers writing the public field.
     */
    public final long getDurationUs() {
        switch (this.type) {
            case 1:
                return this.durationUs;
            default:
                return this.durationUs;
        }
    }

    // Peeks a 33-bit clock reference from the next 9 bytes without moving the read position;
    // returns -9223372036854775807L when too few bytes are left or the marker bits don't match.
    public static long parseScrTimestamp(app.media2.ByteBufferReader reader) {
        // The position is saved because readBytes advances the reader, and the peek must leave the
        // reader where it was.
        int pos = reader.position;
        if (reader.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scr = new byte[9];
        reader.readBytes(scr, 0, 9);
        reader.setPosition(pos);
        // Byte 0 must have its top two bits equal to 01 with bit 2 set (mask 196, value 68). Bit 2
        // must be set in bytes 2 and 4, bit 0 in byte 5, and the low two bits in byte 8.
        if ((scr[0] & 196) != 68 || (scr[2] & 4) != 4 || (scr[4] & 4) != 4 || (scr[5] & 1) != 1 || (scr[8] & 3) != 3) {
            return -9223372036854775807L;
        }
        // Bits 5-3 of byte 0 become bits 32-30, the top of the 33-bit value.
        long scrBase = ((((long) scr[0]) & 56) >> 3) << 30;
        // Fills bits 29-28, 27-20, 19-15, 14-13, 12-5 and 4-0 from bytes 0, 1, 2, 2, 3 and 4.
        // Example: bytes 68,0,4,0,12, with 1 in byte 5 and 3 in byte 8, pass every marker check.
        // Only byte 4's bits 7-3 (value 1) carry data, so the result is 1.
        return (((((long) scr[2]) & 248) >> 3) << 15) | scrBase | ((((long) scr[0]) & 3) << 28) | ((((long) scr[1]) & 255) << 20) | ((((long) scr[2]) & 3) << 13) | ((((long) scr[3]) & 255) << 5) | ((((long) scr[4]) & 248) >> 3);
    }

    /**
     * Uses the same layout, marker checks and sentinel as the ByteBufferReader overload, reading
     * from an app.media ByteReader.
     */
    public static long parseScrTimestamp(app.media.ByteReader reader) {
        int pos = reader.position;
        if (reader.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scr = new byte[9];
        reader.readBytes(scr, 0, 9);
        reader.setPosition(pos);
        if ((scr[0] & 196) != 68 || (scr[2] & 4) != 4 || (scr[4] & 4) != 4 || (scr[5] & 1) != 1 || (scr[8] & 3) != 3) {
            return -9223372036854775807L;
        }
        long scrBase = ((((long) scr[0]) & 56) >> 3) << 30;
        return (((((long) scr[2]) & 248) >> 3) << 15) | scrBase | ((((long) scr[0]) & 3) << 28) | ((((long) scr[1]) & 255) << 20) | ((((long) scr[2]) & 3) << 13) | ((((long) scr[3]) & 255) << 5) | ((((long) scr[4]) & 248) >> 3);
    }
}
