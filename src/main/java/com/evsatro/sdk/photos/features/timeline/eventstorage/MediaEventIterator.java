/*
 * Adapts a MediaEventStorage into a read-only iterator of event create requests. hasNext asks the
 * storage whether it still holds events. Each next call takes a request from the storage rather
 * than walking a copy.
 */
package com.evsatro.sdk.photos.features.timeline.eventstorage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest;

import java.util.Iterator;

public final class MediaEventIterator implements Iterator<ClientEventsCreateRequest>, KMappedMarker {
    private final MediaEventStorage storage;

    public MediaEventIterator(MediaEventStorage mediaEventStorage) {
        Intrinsics.checkNotNullParameter(mediaEventStorage, "storage");
        this.storage = mediaEventStorage;
    }

    @Override
    public boolean hasNext() {
        return this.storage.hasEvents();
    }

    @Override
    public ClientEventsCreateRequest next() {
        // Nothing checks hasNext first, so calling this on an empty storage does whatever
        // takeCreateReq does.
        return this.storage.takeCreateReq();
    }

    @Override
    public void remove() {
        // remove always throws, so callers cannot delete through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
