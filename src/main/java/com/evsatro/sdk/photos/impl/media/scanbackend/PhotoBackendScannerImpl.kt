/*
 * Runs one backend scan at a time and publishes its progress. scan builds a deferred chain on the
 * IO scheduler from two scanners chosen by createScanChain, one picked by the backend photo
 * counters and one by the trash counters. Concurrent calls share one CompletableSubject until the
 * chain terminates, after which the shared fields are cleared so the next call starts anew.
 * Outcomes are pushed through a BehaviorSubject read by getState and stateObservable, and
 * lastScanIsSucceed records whether the latest finished run completed.
 */
package com.evsatro.sdk.photos.impl.media.scanbackend

import com.evsatro.cloudikecontacts.core.blacklist.BlackListTask
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner.State
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.media.scanbackend.utils.BackendFullScanOnSubs
import com.evsatro.sdk.photos.impl.media.scanbackend.utils.BackendIncScanOnSubs
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository
import io.reactivex.Completable
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.atomic.AtomicBoolean

internal class PhotoBackendScannerImpl(
    private val preferencesRepository: PreferencesRepository,
    private val networkRepository: TimelineNetworkRepository,
    private val databaseRepository: TimelineDatabaseRepository,
    private val logger: LoggerWrapper,
) : PhotoBackendScanner {

    /**
     * Subscription of the running chain; reset to null when the chain terminates or cancelScan
     * runs.
     */
    private var scanDisposable: Disposable? = null

    /**
     * Shared result handed to every scan caller while a run is active; non-null means a scan is in
     * progress.
     */
    private var completable: Completable? = null

    /**
     * Starts at NOT_STARTED, so value is never null for getState and new subscribers immediately
     * receive the current state.
     */
    private val scannerStateBehaviorSubject: BehaviorSubject<State> =
        BehaviorSubject.createDefault(State.NOT_STARTED)

    override val stateObservable: Observable<State> = scannerStateBehaviorSubject

    /**
     * Synchronized because state is published from the IO thread and from caller threads
     * (resetState, cancelScan), and Rx subjects require onNext calls not to overlap.
     */
    @Synchronized
    private fun onNext(state: State) {
        scannerStateBehaviorSubject.onNext(state)
    }

    private val lastScanIsSuccessFlag = AtomicBoolean(false)

    override val lastScanIsSucceed: Boolean
        get() = lastScanIsSuccessFlag.get()

    private fun createScanChain(isFullScan: Boolean): Completable {
        // A target is scanned incrementally only when it already has local backend rows and its
        // sync timestamps are positive; the trash also needs a positive operations timestamp.
        val isIncScanForPreferred = databaseRepository.getBackendPhotosCount() > 0 &&
                preferencesRepository.getPhotosLastUpdatedAt() > 0
        val isIncScanForTrash = databaseRepository.getBackendTrashPhotosCount() > 0 &&
                preferencesRepository.getTrashLastUpdatedAt() > 0 &&
                preferencesRepository.getTrashOperationsLastCreatedAt() > 0
        // fullScan true forces both entries to full scanners; the boolean given to
        // BackendFullScanOnSubs is false for the first entry and true for the trash entry.
        val scanners: List<CompletableOnSubscribe> = listOf(
            if (isIncScanForPreferred && !isFullScan) {
                BackendIncScanOnSubs(
                    preferencesRepository,
                    networkRepository,
                    databaseRepository,
                    logger,
                )
            } else {
                BackendFullScanOnSubs(
                    false,
                    preferencesRepository,
                    networkRepository,
                    databaseRepository,
                    logger,
                )
            },
            if (isIncScanForTrash && !isFullScan) {
                BackendIncScanOnSubs(
                    preferencesRepository,
                    networkRepository,
                    databaseRepository,
                    logger,
                )
            } else {
                BackendFullScanOnSubs(
                    true,
                    preferencesRepository,
                    networkRepository,
                    databaseRepository,
                    logger,
                )
            },
        )

        check(scanners.size == 2) { "There must be 2 scanners in the list" }
        // Example: photo count 10 with a positive timestamp, trash count 0 and fullScan false give
        // one incremental and one full scanner, which the concat branch runs.
        return when {
            // The two full scanners are independent, so merge subscribes to both at once and
            // completes when both do; an error from either terminates the merged Completable.
            scanners.all { it is BackendFullScanOnSubs } -> {
                Completable.merge(scanners.map { Completable.create(it) })
            }

            scanners.all { it is BackendIncScanOnSubs } -> {
                // Both incremental entries are built from identical arguments, so only the first
                // is subscribed.
                Completable.create(scanners[0])
            }

            else -> {
                // Full scan first, then incremental scan
                val orderedScanners = listOf(
                    scanners.firstOrNull { it is BackendFullScanOnSubs },
                    scanners.firstOrNull { it is BackendIncScanOnSubs },
                )
                check(orderedScanners.all { it != null }) { "Expected both types of scanners in the list" }
                // concat subscribes to the incremental scanner only after the full scan completes;
                // an error from the full scan means it never runs.
                Completable.concat(orderedScanners.map { Completable.create(it!!) })
            }
        }
    }

    override fun getState(): State {
        return scannerStateBehaviorSubject.value!!
    }

    override fun resetState() {
        onNext(State.NOT_STARTED)
    }

    @Synchronized
    override fun scan(fullScan: Boolean): Completable {
        val activeCompletable = completable
        // A call made while a scan runs gets the same result, and its fullScan argument is
        // ignored.
        if (activeCompletable == null) {
            val completableSubject = CompletableSubject.create()
            completable = completableSubject
            /*
            Scanners are created lazily inside the Rx chain.
             */
            scanDisposable = Completable.defer { createScanChain(fullScan) }
                .doOnDispose(BlackListTask(2, this))
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        logger.logE(TAG, "Operation failed.", it)
                        lastScanIsSuccessFlag.set(false)
                        onNext(State.FAILED)
                        completableSubject.onError(it)

                        scanDisposable = null
                        completable = null
                    },
                    onComplete = {
                        logger.logI(TAG, "Operation succeeded.")
                        // Set before the state is published: the uploaders' factor analyzer reads
                        // it as each state arrives.
                        lastScanIsSuccessFlag.set(true)
                        onNext(State.SUCCEEDED)
                        completableSubject.onComplete()

                        scanDisposable = null
                        completable = null
                    },
                )
            // The subject keeps its terminal event, so a caller subscribing after completion still
            // receives the result.
            return completableSubject
        } else {
            return activeCompletable
        }
    }

    companion object {
        private const val TAG = "PhotoBackendScanner"

        @JvmStatic
        fun cancelScan(scanner: PhotoBackendScannerImpl) {
            // Clearing both fields makes the next scan call build a new chain instead of returning
            // the previous result.
            scanner.scanDisposable = null
            scanner.completable = null
            scanner.onNext(State.CANCELED)
        }
    }
}
