/*
 * Publishes a timeline summary (a cover photo plus photo, video and trash counts) through a
 * behavior subject, fed first from a local database observable and then from the backend. fetch()
 * starts a backend request on the io scheduler that zips the summary counts with a one-item first
 * page. It hands callers a CompletableSubject that completes or fails with that request, and
 * concurrent callers share the subject while it is pending, under a lock on the controller. The
 * first backend success disposes the local subscription, so later values come only from fetches.
 */
package com.evsatro.sdk.photos.features.timeline.summary

import com.evsatro.cloudikecontacts.core.blacklist.BlackListTask
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import com.evsatro.sdk.photos.impl.network.withRetry
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

internal class TimelineSummaryControllerImpl(
    private val networkRepository: TimelineNetworkRepository,
    repository: TimelineDatabaseRepository,
    private val logger: LoggerWrapper
) : TimelineSummaryController {
    /**
     * A getter, so each deferred subscription builds fresh requests. cover is null when the
     * first page is empty.
     */
    private val fetchSingle: Single<TimelineSummary>
        get() = Single.zip(
            networkRepository.getPhotoSummary(logger).withRetry(),
            networkRepository.getPhotoFirst(limit = 1, updatedGt = null, logger = logger).withRetry()
        ) { summary, first ->
            TimelineSummary(
                cover = first.embedded.items.firstOrNull()?.let { TimelineSummaryControllerImplKt.toPhotoItem(it, -1L) },
                photoCount = summary.imageCount,
                videoCount = summary.videoCount,
                trashCount = summary.trashCount
            )
        }

    /**
     * A BehaviorSubject replays the latest summary to each new subscriber.
     */
    override val summarySubject = io.reactivex.subjects.BehaviorSubject.create<TimelineSummary>()
    /**
     * Subscribed at construction, so local values flow before any fetch is requested.
     */
    private val localSummaryDisposable: Disposable =
        repository.createLocalSummaryObservable().subscribe { summarySubject.onNext(it) }

    @Volatile private var fetchBackendCompletable: CompletableSubject? = null
    @Volatile private var fetchBackendDisposable: Disposable? = null

    override fun fetch(): Completable = synchronized(this) {
        // Reuse the running fetch while it has neither completed nor failed
        val current = fetchBackendCompletable
        if (current != null && !current.hasComplete() && !current.hasThrowable()) {
            return@synchronized fetchBackendCompletable!!
        }
        // Each new fetch gets a fresh subject, so a caller holding an older one sees only that
        // earlier outcome.
        fetchBackendCompletable = CompletableSubject.create()
        // defer reads the fetchSingle getter only at subscription, so every fetch builds new
        // network requests.
        fetchBackendDisposable = Single.defer { fetchSingle }
            .subscribeOn(Schedulers.io())
            .doOnDispose(BlackListTask(1, this))
            .subscribeBy(
                onError = { e ->
                    synchronized(this) {
                        logger.logE(TAG, "Error reading summary from backend", e)
                        fetchBackendCompletable?.onError(e)
                        // Clearing the field under the lock lets the next fetch() start a new
                        // request instead of returning a failed subject.
                        fetchBackendCompletable = null
                    }
                },
                onSuccess = { summary ->
                    synchronized(this) {
                        fetchBackendCompletable?.onComplete()
                        // Cleared under the same lock as the check in fetch(), so a caller
                        // arriving now starts a new request.
                        fetchBackendCompletable = null
                    }
                    localSummaryDisposable.dispose()
                    summarySubject.onNext(summary)
                }
            )
        fetchBackendCompletable!!
    }

    internal fun stopReload() {
        // Disposing stops the backend subscription before either callback runs, so neither branch
        // updates fetchBackendCompletable.
        fetchBackendDisposable?.dispose()
    }

    companion object {
        private const val TAG = "Summary"

        @JvmStatic
        fun clearFetchBackendCompletable(controller: TimelineSummaryControllerImpl) {
            // Locks the same monitor as fetch(), so completing and clearing the subject cannot
            // interleave with starting a fetch; waiting callers see completion, not an error.
            synchronized(controller) {
                controller.fetchBackendCompletable?.onComplete()
                controller.fetchBackendCompletable = null
            }
        }
    }
}
