// Forwards to Glide (ImageHeaderParserUtils.getType, Preconditions.checkNotNull) and androidx.navigation.fragment.NavHostFragment.findNavController.
package util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class DbCursorUtil {
    private DbCursorUtil() {
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }

    public static ImageHeaderParser.ImageType getImageType(ArrayPool byteArrayPool, InputStream is,
            List<ImageHeaderParser> parsers) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, is, byteArrayPool);
    }

    public static <T> T checkNotNull(String message, T arg) {
        return Preconditions.checkNotNull(arg, message);
    }

    public static NavController navController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
