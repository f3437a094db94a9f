// Forwards to com.bumptech.glide.load.ImageHeaderParserUtils.getType(List, InputStream, ArrayPool) (callers pass the pool first).
package app.util;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class DbCursorUtil {
    private DbCursorUtil() {
    }

    public static ImageHeaderParser.ImageType getType(ArrayPool byteArrayPool, InputStream is,
            List<ImageHeaderParser> parsers) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, is, byteArrayPool);
    }
}
