/*
 * Posts stored client events to the timeline service, triggered both by a five-minute timer and by
 * a caller-supplied force stream. Both trigger sources are merged into one stream. While a batch
 * is being posted, only the latest pending trigger is kept, so batches never overlap. Each batch
 * is posted only if the network monitor reports a connection. Failed posts are turned into error
 * responses, so the returned stream keeps running.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.operations

import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.monitor.NetworkMonitor
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineService
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import retrofit2.HttpException
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

internal object MediaEventPost {

    /**
     * The interval is in seconds: 5 * 60 = 300 s. It is used as both the initial delay and the
     * period, so the first timer-driven post comes five minutes after subscription.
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
        val flowable = Flowable.fromArray<org.reactivestreams.Publisher<Long>>(
                Flowable.interval(
                    maxOf(0, INTERVAL),
                    maxOf(0, INTERVAL),
                    TimeUnit.SECONDS,
                    Schedulers.computation(),
                ),
                forcePostFlowable,
        ).flatMap({ it }, false, 2, Flowable.bufferSize())
        // onBackpressureLatest plus concatMap with prefetch 1 handles one batch at a time;
        // triggers arriving mid-batch collapse into a single follow-up run.
        val posts = flowable.onBackpressureLatest().concatMap({ _: Long ->
            val networkState = networkMonitor.networkState.value
            // The connection state is read once per trigger, not per event, so a drop mid-batch
            // does not stop the remaining posts.
            if (networkState.connected) {
                // Post every stored event, failures become an error response
                Flowable.fromIterable(eventStorage)
                    .onBackpressureBuffer(Flowable.bufferSize())
                    .flatMapSingle(
                    { request: ClientEventsCreateRequest ->
                        service.postClientEvents(userId, request).subscribeOn(Schedulers.io()).onErrorReturn { throwable: Throwable ->
                            createErrorResponse(request, throwable, logger)
                        }
                    },
                    true,
                    1,
                )
            } else {
                logger.logV(TAG, "No network connection: not to sending events")
                // Emits one item so an offline trigger still produces output downstream.
                Flowable.just(Unit)
            }
        }, 1)
        // Success responses and offline ticks are both reduced to Unit, so subscribers see one
        // signal per posted event or skipped trigger.
        return posts.map { Unit }
    }

    private fun createErrorResponse(
        request: ClientEventsCreateRequest,
        e: Throwable,
        logger: LoggerWrapper,
    ): Response<ResponseBody> {
        logger.logE(TAG, "Failed to send event request $request", e)
        return if (e is HttpException) {
            // Keeps the server status code and error body, substituting an empty body when the
            // response carries none.
            Response.error(e.code(), e.response()?.errorBody() ?: ByteArray(0).toResponseBody())
        } else Response.error(0, ByteArray(0).toResponseBody())
    }
}
