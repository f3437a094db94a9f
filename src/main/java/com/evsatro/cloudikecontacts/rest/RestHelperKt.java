/*
 * Extension helpers for RxJava Single in REST calls: a retry policy and a blocking getter that
 * unwraps errors. The retry policy pairs each failure with its attempt index and retries after a
 * growing delay. It gives up at once on HTTP 4xx, on the exceptions listed in isCritical, or after
 * the last delay has been used. The blocking getter rethrows the underlying cause.
 */
package com.evsatro.cloudikecontacts.rest;

import org.reactivestreams.Publisher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException;
import com.evsatro.cloudikecommon.exceptions.QuotaExceededException;
import com.evsatro.cloudikecommon.exceptions.SSLPinningException;
import com.evsatro.cloudikecommon.exceptions.UnauthorizedException;
import com.evsatro.cloudikelog.Logger;

import kotlin.ranges.IntRange;


import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Pair;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import retrofit2.HttpException;

import io.reactivex.functions.BiFunction;

public final class RestHelperKt {
    private static final String TAG = "CnRestHelper";
    /**
     * Delays in seconds before the first to fourth retry. Their count also sets RETRIES_LIMIT, so
     * adding an entry adds a retry.
     */
    private static final List<Long> TIMEOUTS = CollectionsKt.listOf(new Long[]{1L, 4L, 7L, 10L});
    private static final int RETRIES_LIMIT = RestHelperKt.TIMEOUTS.size();
    /**
     * Inclusive range: any HTTP status from 400 to 499 ends retrying at once.
     */
    private static final IntRange CRITICAL_ERRORS_CODES = new IntRange(400, 499);

    public static final <T> Single<T> withRetry(final Single<T> $this$withRetry) {
        Intrinsics.checkNotNullParameter($this$withRetry, "<this>");
        return withRetryV2($this$withRetry);
    }

    // Retries with growing delays until the error is critical or the retries run out.
    public static final <T> Single<T> withRetryV2(final Single<T> $this$withRetryV2) {
        Intrinsics.checkNotNullParameter($this$withRetryV2, "<this>");
        // retryWhen resubscribes to the source each time the returned Publisher emits, and fails
        // with the error it emits.
        return $this$withRetryV2.retryWhen(attempts -> withRetryAttemptsImpl((Flowable) attempts));
    }

    // Rethrows the cause of a RuntimeException raised while blocking for the result.
    public static final <T> T blockingGetUnwrap(final Single<T> $this$blockingGetUnwrap) {
        try {
            Intrinsics.checkNotNullParameter($this$blockingGetUnwrap, "<this>");
            try {
                // blockingGet wraps checked exceptions in a RuntimeException; the code below
                // restores the original.
                return (T) $this$blockingGetUnwrap.blockingGet();
            } catch (Throwable e) {
                if (!(e instanceof RuntimeException)) {
                    throw e;
                }
                // Any RuntimeException with a cause is replaced by that cause, not only wrappers;
                // one without a cause is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow throws the Throwable unchanged through an unchecked generic cast, so checked
            // exceptions escape without a throws clause; the return type only lets this line
            // compile.
            throw rethrow(thrown);
        }
    }

    private static final boolean isCritical(Throwable e) {
        // && binds tighter than ||, so an SSLHandshakeException counts only when its cause is a
        // CertificateException; other handshake failures are retried.
        return e instanceof DeviceInRoamingException || e instanceof SSLPeerUnverifiedException
                || e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException
                || e instanceof SSLPinningException || e instanceof UnauthorizedException
                || e instanceof QuotaExceededException;
    }

    private static final Publisher withRetryAttemptsImpl(Flowable attempts) {
        Intrinsics.checkNotNullParameter(attempts, "attempts");

        // Emits 0 to RETRIES_LIMIT, that is 0 to 4: four retry slots plus one for the final
        // failure.
        Flowable range = Flowable.range(0, RETRIES_LIMIT + 1);
        Intrinsics.checkNotNullExpressionValue(range, "range(0, RETRIES_LIMIT + 1)");
        BiFunction combiner = new BiFunction() {
            @Override
            public final Object apply(Object t, Object u) {
                Intrinsics.checkNotNullParameter(t, "t");
                Intrinsics.checkNotNullParameter(u, "u");
                Integer finalU = (Integer) u;
                Throwable finalT = (Throwable) t;
                return new Pair<>(finalT, finalU);
            }
        };
        int bufferSize = Flowable.bufferSize();
        // zip pairs the n-th failure with index n, so the index counts failures.
        Flowable retries = Flowable.zip(attempts, range, combiner)
                .flatMap(pair -> withRetryAttemptsImpl$lambda$3((Pair) pair), false, bufferSize, bufferSize);
        Intrinsics.checkNotNull(retries);

        return retries;
    }

    private static final Publisher withRetryAttemptsImpl$lambda$3(Pair $dstr$throwable$index) {
        Intrinsics.checkNotNullParameter($dstr$throwable$index, "<name for destructuring parameter 0>");
        Throwable throwable = (Throwable) $dstr$throwable$index.getFirst();
        Integer index = (Integer) $dstr$throwable$index.getSecond();
        Intrinsics.checkNotNullExpressionValue(index, "index");
        retry: {
            // Example: a third failure with a timeout has index 2, passes both checks and waits
            // TIMEOUTS[2] = 7 seconds. A fifth failure has index 4, which is not below 4, so it
            // breaks out.
            if (index.intValue() < RETRIES_LIMIT) {
                if (throwable instanceof HttpException) {
                    kotlin.ranges.IntProgression criticalCodes = CRITICAL_ERRORS_CODES;
                    int first = criticalCodes.getFirst();
                    int code = ((HttpException) throwable).code();
                    // For example, 404 falls inside 400..499 and stops retrying, while 503 falls
                    // outside and can be retried.
                    if (first <= code && code <= criticalCodes.getLast()) {
                        break retry;
                    }
                }
                Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
                if (!isCritical(throwable)) {
                    long timeout = ((Number) TIMEOUTS.get(index)).longValue();
                    Logger.main().w(TAG, "Delay retry by " + timeout + " second(s)");
                    TimeUnit unit = TimeUnit.SECONDS;
                    Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
                    // The timer emits once after the delay, which triggers exactly one
                    // resubscription.
                    return Flowable.timer(Math.max(0L, timeout), unit, scheduler);
                }
            }
        }

        Logger.main().e(TAG, "Break retry", throwable);
        // Returning an error ends retryWhen, so the Single fails with this same throwable.
        return Flowable.error(throwable);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
