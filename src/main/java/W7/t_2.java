// Forwards to androidx.viewbinding.ViewBindings, androidx.room.util.StringUtil, kotlinx.coroutines.ExecutorsKt, androidx.media3.common.util.Assertions and androidx.media3.extractor.FlacFrameReader.
package W7;

import android.view.View;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.room.util.StringUtil;
import androidx.viewbinding.ViewBindings;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class t_2 {

    private t_2() {
    }

    /** ViewBindings.findChildViewById(rootView, id). */
    public static <T extends View> T K(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** StringUtil.appendPlaceholders(builder, count). */
    public static void c(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /** ExecutorsKt.asExecutor(dispatcher). */
    public static Executor d(CoroutineDispatcher dispatcher) {
        return ExecutorsKt.asExecutor(dispatcher);
    }

    /** Assertions.checkState(expression). */
    public static void t(boolean expression) {
        Assertions.checkState(expression);
    }

    /** Assertions.checkArgument(expression). */
    public static void k(boolean expression) {
        Assertions.checkArgument(expression);
    }

    /** Assertions.checkStateNotNull(reference). */
    public static <T> T v(T reference) {
        return Assertions.checkStateNotNull(reference);
    }

    /** FlacFrameReader.checkAndReadFrameHeader(data, flacStreamMetadata, frameStartMarker, sampleNumberHolder). */
    public static boolean i(ParsableByteArray data, FlacStreamMetadata flacStreamMetadata, int frameStartMarker,
            FlacFrameReader.SampleNumberHolder sampleNumberHolder) {
        return FlacFrameReader.checkAndReadFrameHeader(data, flacStreamMetadata, frameStartMarker, sampleNumberHolder);
    }
}
