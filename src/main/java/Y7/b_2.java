// Forwards to androidx.media3.common.util.Assertions, kotlin.coroutines.CoroutineContext, kotlin.ranges.RangesKt, io.reactivex.rxkotlin.DisposableKt and kotlinx.coroutines.JobKt.
package Y7;

import androidx.media3.common.util.Assertions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CancellationException;

public final class b_2 {

    private b_2() {
    }

    /** Assertions.checkState(expression). */
    public static void z(boolean expression) {
        Assertions.checkState(expression);
    }

    /** context.plus(other). */
    public static CoroutineContext w0(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    /** RangesKt.coerceAtMost(value, maximumValue). */
    public static float D(float value, float maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }

    /** DisposableKt.plusAssign(compositeDisposable, disposable). */
    public static void x0(CompositeDisposable compositeDisposable, Disposable disposable) {
        DisposableKt.plusAssign(compositeDisposable, disposable);
    }

    /** RangesKt.until(from, to). */
    public static IntRange J0(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** JobKt.cancelChildren(job). */
    public static void i(Job job) {
        JobKt.cancelChildren(job, (CancellationException) null);
    }
}
