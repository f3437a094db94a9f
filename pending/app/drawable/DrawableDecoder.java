/*
 * Decodes animated WebP, and animated AVIF on API 31 and above, into drawable resources through
 * the platform ImageDecoder, with the source form fixed per instance. handles sniffs the header
 * with the downsampler's parsers, and decode hands a built ImageDecoder source to the static
 * Downsampler.decode along with the requested size and options.
 */
package app.drawable;

import load.Options;
import load.ResourceDecoder;

import engine.Resource;

import pool.ArrayPool;

import util.DbCursorUtil;

import buffer.ByteBufferUtil;

import android.graphics.ImageDecoder;
import android.os.Build;

import app.camera2.Downsampler;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

// Decoder type 0 reads from a ByteBuffer, any other type from an InputStream.
public final class DrawableDecoder implements ResourceDecoder {
    public final int decoderType;
    public final Downsampler decoder;

    public DrawableDecoder(Downsampler downsampler, int i) {
        this.decoderType = i;
        this.decoder = downsampler;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        int kind = this.decoderType;
        Downsampler downsampler = this.decoder;
        boolean z = true;
        switch (kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                ImageHeaderParser.ImageType imageType = DbCursorUtil.getImageType((List) downsampler.parsers, byteBuffer);
                // Returns true only for animated WebP, or animated AVIF when SDK_INT is at least
                // 31; still images and animated AVIF on older systems give false.
                if (imageType != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || imageType != ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
                    z = false;
                }
                return z;
            default:
                InputStream inputStream = (InputStream) source;
                List parsers = (List) downsampler.parsers;
                ImageHeaderParser.ImageType streamImageType = DbCursorUtil.getImageType((ArrayPool) downsampler.arrayPool, inputStream, parsers);
                if (streamImageType != ImageHeaderParser.ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || streamImageType != ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final Resource decode(Object source, int i, int i2, Options options) throws IOException {
        int kind = this.decoderType;
        Downsampler downsampler = this.decoder;
        switch (kind) {
            case 0:
                ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) source);
                // The decode call is static, so getClass serves only to throw NullPointerException
                // when the downsampler is missing.
                downsampler.getClass();
                return Downsampler.decode(createSource, i, i2, options);
            default:
                // The whole stream is read into a ByteBuffer first, so memory use grows with the
                // encoded file size.
                ImageDecoder.Source streamSource = ImageDecoder.createSource(ByteBufferUtil.toByteBuffer((InputStream) source));
                downsampler.getClass();
                return Downsampler.decode(streamSource, i, i2, options);
        }
    }
}
