/*
 * Internal events of the photos code go in one at a time through pushEvent, and consumers
 * subscribe through RxJava Observables. resetState takes no arguments and returns nothing.
 */
package com.evsatro.sdk.photos.impl.events

import com.evsatro.sdk.photos.impl.events.data.EventSummaryDto
import com.evsatro.sdk.photos.impl.events.data.InternalEvent
import io.reactivex.Observable

/**
 * The summary can be read once through getCurrentEventSummary or followed through
 * eventSummaryObservable. Both expose the same EventSummaryDto type.
 */
interface EventManager {
    fun pushEvent(event: InternalEvent)
    fun resetState()

    fun getCurrentEventSummary(): EventSummaryDto
    val eventSummaryObservable: Observable<EventSummaryDto>

    /**
     * Each observable below is typed to one InternalEvent subclass, so its subscribers receive
     * only that event kind.
     */
    val permanentErroneousPhotoReloadedEventObservable: Observable<InternalEvent.PermanentErroneousPhotoReloadedEvent>
    val mediaStorePermissionGrantedEventObservable: Observable<InternalEvent.MediaStorePermissionGrantedEvent>
    val lowCloudStorageEventObservable: Observable<InternalEvent.LowCloudStorageEvent>
    val tokenExpiredEventObservable: Observable<InternalEvent.TokenExpiredEvent>
    val certificatePiningFailedEventObservable: Observable<InternalEvent.CertificatePiningFailedEvent>
}
