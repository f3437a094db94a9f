// Forwards to com.bumptech.glide.load.ResourceDecoder.
package A4;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface j_2 extends ResourceDecoder<Object, Object> {

    /** ResourceDecoder.handles(source, options). */
    boolean a(Object source, Options options) throws IOException;

    /** ResourceDecoder.decode(source, width, height, options). */
    Resource b(Object source, int width, int height, Options options) throws IOException;

    @Override
    default boolean handles(Object source, Options options) throws IOException {
        return a(source, options);
    }

    @Override
    default Resource<Object> decode(Object source, int width, int height, Options options) throws IOException {
        return b(source, width, height, options);
    }
}
