/*
 * Declares the event hub contract: callers feed InternalEvent values in through pushEvent, read
 * the current EventSummaryDto or get an Observable of it, and get five separate Observables, each
 * typed to one InternalEvent subtype.
 */
package com.evsatro.sdk.photos.impl.events;

import com.evsatro.sdk.photos.impl.events.data.EventSummaryDto;
import com.evsatro.sdk.photos.impl.events.data.InternalEvent;

import nb.Observable;

public interface EventManager {
    void pushEvent(InternalEvent event);
    void resetState();

    /**
     * Snapshot read, paired with getEventSummaryObservable for callers that subscribe instead of
     * reading once.
     */
    EventSummaryDto getCurrentEventSummary();
    Observable<EventSummaryDto> getEventSummaryObservable();

    Observable<InternalEvent.PermanentErroneousPhotoReloadedEvent> getPermanentErroneousPhotoReloadedEventObservable();
    Observable<InternalEvent.MediaStorePermissionGrantedEvent> getMediaStorePermissionGrantedEventObservable();
    Observable<InternalEvent.LowCloudStorageEvent> getLowCloudStorageEventObservable();
    Observable<InternalEvent.TokenExpiredEvent> getTokenExpiredEventObservable();
    Observable<InternalEvent.CertificatePiningFailedEvent> getCertificatePiningFailedEventObservable();
}
