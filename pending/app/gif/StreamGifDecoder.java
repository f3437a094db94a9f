/*
 * Decodes GIF input streams for Glide. Method a accepts a stream only when the disableAnimation
 * option is off and the header parsers report GIF. Method b copies the whole stream into a byte
 * array, wraps it in a ByteBuffer and hands it to gifDecoder with the same width, height and
 * options. A read failure ends in a null result rather than an exception.
 */
package app.gif;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import app.util.DbCursorUtil;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder implements A4.j_2 {
    public final List parsers;
    public final A4.j_2 gifDecoder;
    public final D4.h_2 arrayPool;

    public StreamGifDecoder(ArrayList parsers, GlideTransformer gifDecoder,
                            D4.h_2 arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean a(Object o, A4.i_2 options) throws IOException {
        InputStream data = (InputStream) o;
        // When the option is true, the stream is refused before any header check runs.
        if ((Boolean) options.c(GifOptions.disableAnimation)) {
            return false;
        }

        return DbCursorUtil.getType(this.arrayPool, data, parsers) == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final C4.z_2 b(Object o, int width, int height, A4.i_2 options) throws IOException {
        InputStream data = (InputStream) o;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        byte[] bytesArray = null;
        try {
            int nRead;
            // Copies in chunks of at most 16384 bytes until read returns -1; if every read fills
            // the buffer, a 40000-byte stream arrives as 16384, 16384 and 7232 bytes.
            byte[] data2 = new byte[16384];
            while ((nRead = data.read(data2)) != -1) {
                buffer.write(data2, 0, nRead);
            }
            buffer.flush();
            bytesArray = buffer.toByteArray();
        } catch (IOException ioe) {
            // Level 5 is Log.WARN. A failure partway through leaves bytesArray null, so any bytes
            // already copied are dropped and b returns null.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", ioe);
            }
        }

        byte[] bytes = bytesArray;
        if (bytes != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            return gifDecoder.b(byteBuffer, width, height, options);
        }

        return null;
    }
}
