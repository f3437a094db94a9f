/*
 * Holds the latest state of five kinds of internal events. Each kind has its own BehaviorSubject,
 * and one more subject holds a summary that combines them. pushEvent sends an event to the subject
 * for its type. It then copies the current summary with that one field replaced and emits the
 * copy, so summary subscribers see every change. Because these are BehaviorSubjects, every new
 * subscriber gets the latest value straight away. resetState only re-emits the default summary.
 * The per-type subjects keep their last events.
 */
package com.evsatro.sdk.photos.impl.events

import io.reactivex.subjects.BehaviorSubject

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.events.data.EventSummaryDto
import com.evsatro.sdk.photos.impl.events.data.InternalEvent

import io.reactivex.Observable

import javax.inject.Inject

@PhotosScope
class EventManagerImpl @Inject constructor(
    private val logger: LoggerWrapper,
) : EventManager {
    /**
     * Starting state with every flag false. It seeds all six subjects and is the fallback whenever
     * the summary subject holds no value.
     */
    private val defaultEventSummary = EventSummaryDto(
        tokenExpiredEvent = InternalEvent.TokenExpiredEvent(false),
        certificatePiningFailedEvent = InternalEvent.CertificatePiningFailedEvent(false),
        mediaStorePermissionGranted = InternalEvent.MediaStorePermissionGrantedEvent(false),
        lowCloudStorageEvent = InternalEvent.LowCloudStorageEvent(false),
        permanentErroneousPhotoReloadedEvent = InternalEvent.PermanentErroneousPhotoReloadedEvent
    )

    /**
     * Exposed directly as an Observable, so subscribers can read the summary but cannot push into
     * it.
     */
    private val eventSummaryBehaviorSubject = BehaviorSubject.createDefault(defaultEventSummary)
    override val eventSummaryObservable: Observable<EventSummaryDto> = eventSummaryBehaviorSubject

    /**
     * Each per-type subject starts from the matching field of the default summary, so its first
     * value agrees with the summary's.
     */
    private val tokenExpiredBehaviorSubject = BehaviorSubject.createDefault(defaultEventSummary.tokenExpiredEvent)
    override val tokenExpiredEventObservable: Observable<InternalEvent.TokenExpiredEvent>
        get() = tokenExpiredBehaviorSubject

    private val certificatePiningFailedEventBehaviorSubject =
        BehaviorSubject.createDefault(defaultEventSummary.certificatePiningFailedEvent)
    override val certificatePiningFailedEventObservable: Observable<InternalEvent.CertificatePiningFailedEvent>
        get() = certificatePiningFailedEventBehaviorSubject

    private val mediaStorePermissionGrantedEventBehaviorSubject =
        BehaviorSubject.createDefault(defaultEventSummary.mediaStorePermissionGranted)
    override val mediaStorePermissionGrantedEventObservable: Observable<InternalEvent.MediaStorePermissionGrantedEvent>
        get() = mediaStorePermissionGrantedEventBehaviorSubject

    private val lowCloudStorageEventBehaviorSubject =
        BehaviorSubject.createDefault(defaultEventSummary.lowCloudStorageEvent)
    override val lowCloudStorageEventObservable: Observable<InternalEvent.LowCloudStorageEvent>
        get() = lowCloudStorageEventBehaviorSubject

    private val permanentErroneousPhotoReloadedEventBehaviorSubject =
        BehaviorSubject.createDefault(defaultEventSummary.permanentErroneousPhotoReloadedEvent)
    override val permanentErroneousPhotoReloadedEventObservable: Observable<InternalEvent.PermanentErroneousPhotoReloadedEvent>
        get() = permanentErroneousPhotoReloadedEventBehaviorSubject

    /**
     * Snapshot read without locking. It may miss a push that is still in progress on another
     * thread.
     */
    override fun getCurrentEventSummary(): EventSummaryDto =
        eventSummaryBehaviorSubject.value ?: defaultEventSummary

    /**
     * Synchronized so that two concurrent pushes cannot both copy the same old summary and lose
     * one of their changes.
     */
    @Synchronized
    override fun pushEvent(event: InternalEvent) {
        logger.logV(TAG, "New event received - $event!")

        // For example, if the summary holds TokenExpiredEvent(true) and LowCloudStorageEvent(true)
        // is pushed, the low-storage subject emits it first. Then the summary is copied with
        // lowCloudStorageEvent replaced, while tokenExpiredEvent stays true.
        val eventSummaryDto = when (event) {
            is InternalEvent.TokenExpiredEvent -> {
                // The per-type subject emits before the summary, so a per-type subscriber can see
                // the new event while getCurrentEventSummary still returns the old summary.
                tokenExpiredBehaviorSubject.onNext(event)
                (eventSummaryBehaviorSubject.value ?: defaultEventSummary).copy(tokenExpiredEvent = event)
            }

            is InternalEvent.CertificatePiningFailedEvent -> {
                certificatePiningFailedEventBehaviorSubject.onNext(event)
                (eventSummaryBehaviorSubject.value ?: defaultEventSummary).copy(certificatePiningFailedEvent = event)
            }

            is InternalEvent.MediaStorePermissionGrantedEvent -> {
                mediaStorePermissionGrantedEventBehaviorSubject.onNext(event)
                (eventSummaryBehaviorSubject.value ?: defaultEventSummary).copy(mediaStorePermissionGranted = event)
            }

            is InternalEvent.LowCloudStorageEvent -> {
                lowCloudStorageEventBehaviorSubject.onNext(event)
                (eventSummaryBehaviorSubject.value ?: defaultEventSummary).copy(lowCloudStorageEvent = event)
            }

            is InternalEvent.PermanentErroneousPhotoReloadedEvent -> {
                permanentErroneousPhotoReloadedEventBehaviorSubject.onNext(event)
                (eventSummaryBehaviorSubject.value ?: defaultEventSummary).copy(
                    permanentErroneousPhotoReloadedEvent = event
                )
            }
        }
        // Emitted once per push, after the when has chosen which field to replace.
        eventSummaryBehaviorSubject.onNext(eventSummaryDto)
    }

    /**
     * Not synchronized with pushEvent. A push running at the same time can build on the old
     * summary and emit after this reset.
     */
    override fun resetState() {
        eventSummaryBehaviorSubject.onNext(defaultEventSummary)
    }

    companion object {
        private const val TAG = "EventManager"
    }

}
