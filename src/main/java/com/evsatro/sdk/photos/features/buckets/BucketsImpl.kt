/*
 * Exposes the photo buckets feature, with the database repository holding the bucket data. Every
 * call except the bucket stream first checks for an active session and returns an error
 * Completable when there is none. The enable setters start their database writes on the IO
 * scheduler right away and give the caller a CompletableSubject that replays the result. Scanning
 * waits until the returned Completable is subscribed.
 */
package com.evsatro.sdk.photos.features.buckets

import io.reactivex.schedulers.Schedulers
import android.content.Context
import com.evsatro.cloudikecontacts.core.blacklist.BlackListFlagSubscriber
import com.evsatro.cloudikecontacts.core.blacklist.BlackListSubscriber
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.buckets.data.BucketItem
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository
import com.evsatro.sdk.photos.features.buckets.utils.BucketScanOnSubs
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import javax.inject.Inject

@PhotosScope
internal class BucketsImpl @Inject constructor(
    private val context: Context,
    private val databaseRepository: BucketsDatabaseRepository,
    private val sessionManager: SessionManager,
    @PhotosLogger private val logger: LoggerWrapper,
) : Feature(), Buckets {

    companion object {
        private const val TAG = "Buckets"

        /**
         * Writes the flag for every bucket and then completes the emitter. This path has no
         * onError call, so an exception from the repository skips onComplete and propagates to
         * whoever invoked this method.
         */
        @JvmStatic
        fun runSetAllBucketsEnabled(impl: BucketsImpl, isEnabled: Boolean, emitter: CompletableEmitter) {
            impl.databaseRepository.setAllBucketsEnabled(isEnabled)
            emitter.onComplete()
        }

        /**
         * Same pattern as above, for the single bucket id given.
         */
        @JvmStatic
        fun runSetBucketEnabled(impl: BucketsImpl, bucketId: String, isEnabled: Boolean, emitter: CompletableEmitter) {
            impl.databaseRepository.setBucketEnabled(bucketId, isEnabled)
            emitter.onComplete()
        }

        /**
         * Same pattern for a list of ids; the list, even if empty, is passed to the repository
         * unchanged.
         */
        @JvmStatic
        fun runSetBucketsEnabled(impl: BucketsImpl, bucketIds: List<String>, isEnabled: Boolean, emitter: CompletableEmitter) {
            impl.databaseRepository.setBucketsEnabled(bucketIds, isEnabled)
            emitter.onComplete()
        }
    }

    override val featureTag = TAG

    override fun createBucketsObservable(): Observable<List<BucketItem>> {
        return databaseRepository.createBucketsObservable()
    }

    /**
     * The session is checked when this method is called, not on subscription. The scan runs again
     * for each subscription, on the subscriber's thread, because no scheduler is set.
     */
    override fun scanBuckets(): Completable {
        return if (!sessionManager.isSessionActive()) {
            Completable.error(SessionIsNotInitializedException())
        } else {
            Completable.create(
                BucketScanOnSubs(
                    context, databaseRepository,
                    logger.createChild(TAG, "Scan Buckets")
                )
            )
        }
    }

    override fun setAllBucketsEnabled(isEnabled: Boolean): Completable {
        if (!sessionManager.isSessionActive()) return Completable.error(
            SessionIsNotInitializedException()
        )
        // The subject caches the terminal event, so callers that subscribe late still see
        // completion or the error. The work starts here on the IO scheduler even if the returned
        // Completable is never subscribed.
        val subject = CompletableSubject.create()
        Completable.create(BlackListFlagSubscriber(1, this, isEnabled))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Error setting all buckets enabled=$isEnabled", it)
                    subject.onError(it)
                },
                onComplete = { subject.onComplete() }
            )
        return subject
    }

    override fun setBucketEnabled(bucketId: String, isEnabled: Boolean): Completable {
        if (!sessionManager.isSessionActive()) return Completable.error(
            SessionIsNotInitializedException()
        )
        // Same eager pattern as setAllBucketsEnabled; a failure is logged with the bucket id and
        // then forwarded to the subject.
        val subject = CompletableSubject.create()
        Completable.create(BlackListSubscriber(this, bucketId, isEnabled, 2))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Error setting bucket enabled=$isEnabled, $bucketId", it)
                    subject.onError(it)
                },
                onComplete = { subject.onComplete() }
            )
        return subject
    }

    override fun setBucketsEnabled(bucketIds: List<String>, isEnabled: Boolean): Completable {
        if (!sessionManager.isSessionActive()) return Completable.error(
            SessionIsNotInitializedException()
        )
        // Same eager pattern; the logged error includes the whole id list before it is forwarded.
        val subject = CompletableSubject.create()
        Completable.create(BlackListSubscriber(this, bucketIds, isEnabled, 3))
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    logger.logE(TAG, "Error setting buckets enabled=$isEnabled, $bucketIds", it)
                    subject.onError(it)
                },
                onComplete = { subject.onComplete() }
            )
        return subject
    }
}
