package com.evsatro.sdk.photos.features.timeline.reposotory.network.operations

import Kb.e_2
import Uc.T_2
import retrofit2.Response
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.monitor.NetworkMonitor
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineService
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest
import io.reactivex.internal.operators.flowable.h_2
import io.reactivex.internal.operators.flowable.j_2
import java.util.concurrent.TimeUnit
import nb.f_2
import io.reactivex.Flowable
import retrofit2.HttpException
import okhttp3.ResponseBody

object MediaEventPost {

    /**
     * Seconds. It is used as both the initial delay and the period, so the first timed post comes
     * 300 s after subscription and then every 300 s.
     */
    private const val INTERVAL = 5 * 60L
    private const val TAG = "MediaEventPost"

    fun createFlowable(
        eventStorage: Iterable<ClientEventsCreateRequest>,
        userId: String,
        service: TimelineService,
        forcePostFlowable: Flowable<Long>,
        networkMonitor: NetworkMonitor,
        logger: LoggerWrapper,
    ): Flowable<Unit> {
        // Periodic timer and forced posts merged into one stream of triggers
        val flowable = io.reactivex.internal.operators.flowable.d_2(
            0,
            arrayOf<org.reactivestreams.Publisher<Long>>(
                io.reactivex.internal.operators.flowable.e_2(
                    maxOf(0, INTERVAL),
                    maxOf(0, INTERVAL),
                    TimeUnit.SECONDS,
                    e_2.b,
                ),
                forcePostFlowable,
            )
        ).b(ub.g_2.a, 2, f_2.X)
        // Network state is read on every trigger, not once at subscription.
        val posts = h_2(flowable, 1).b({ _: Long ->
            val networkState = networkMonitor.networkState.value
            if (networkState.connected) {
                // Post every stored event, failures become an error response
                io.reactivex.internal.operators.flowable.c_2(
                    io.reactivex.internal.operators.flowable.f_2(
                        io.reactivex.internal.operators.flowable.d_2(1, eventStorage),
                        f_2.X,
                    ),
                    { request: ClientEventsCreateRequest ->
                        Bb.c_2(service.postClientEvents(userId, request).m(e_2.c)) { throwable: Throwable ->
                            createErrorResponse(request, throwable, logger)
                        }
                    },
                    true,
                )
            } else {
                // An offline trigger skips posting and emits a single Unit. Stored events wait for
                // the next trigger.
                logger.logV(TAG, "No network connection: not to sending events")
                yb.f_2(Unit)
            }
        }, 1, f_2.X)
        return j_2(posts, { Unit }, 1)
    }

    private fun createErrorResponse(
        request: ClientEventsCreateRequest,
        e: Throwable,
        logger: LoggerWrapper,
    ): Response<ResponseBody> {
        logger.logE(TAG, "Failed to send event request $request", e)
        // HTTP failures keep their status code. Any other failure is reported with code 0.
        return if (e is HttpException) {
            T_2.a(e.code(), e.response()?.c ?: xc.M_2.i())
        } else T_2.a(0, xc.M_2.i())
    }
}
