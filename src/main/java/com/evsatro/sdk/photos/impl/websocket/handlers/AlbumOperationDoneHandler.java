/*
 * Applies finished album operations received over the websocket to local album state. onEvent
 * reads resource.action from the event JSON, sending "add_items" to addItems and "delete_items" to
 * deleteItems. Both collect item ids, pick the albums feature by the event group and take the
 * album id from the event's link. Other actions do nothing, and any failure is absorbed in
 * onEvent.
 */
package com.evsatro.sdk.photos.impl.websocket.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.IntIterator;

import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.network.websocket.WebSocketEvent;
import com.evsatro.sdk.photos.impl.albums.AlbumsInternal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumOperationDoneHandler implements EventHandler {
    private final AlbumsInternal albumsInternal;
    private final AlbumsInternal familyAlbumsInternal;

    public AlbumOperationDoneHandler(
            AlbumsInternal albumsInternal,
            AlbumsInternal familyAlbumsInternal
    ) {
        Intrinsics.checkNotNullParameter(albumsInternal, "albumsInternal");
        Intrinsics.checkNotNullParameter(familyAlbumsInternal, "familyAlbumsInternal");
        this.albumsInternal = albumsInternal;
        this.familyAlbumsInternal = familyAlbumsInternal;
    }

    @Override
    public void onEvent(WebSocketEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Catching Throwable drops the whole event without logging. That covers a missing JSON
        // key, a wrong group (the IllegalArgumentException from getAlbumFeature) and any error
        // raised by the albums feature.
        try {
            String action = event.getJson()
                    .getJSONObject("resource")
                    .getString("action");
            if (Intrinsics.areEqual(action, "add_items")) {
                addItems(event);
            } else if (Intrinsics.areEqual(action, "delete_items")) {
                deleteItems(event);
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    private void addItems(WebSocketEvent event) throws JSONException {
        JSONArray sourcesJson = event.getJson().getJSONArray("sources");
        // The range runs from 0 until length, so an empty sources array yields an empty id list;
        // the size handed to ArrayList is only an initial capacity.
        Iterable indices = RangesKt.until(0, sourcesJson.length());
        List<String> addedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            addedIds.add(sourcesJson.getString(((IntIterator) iterator).nextInt()));
        }
        String albumId = getAlbumId(event.getJson());
        // Items are added only when the albums feature for the event group already knows this
        // album id.
        if (getAlbumFeature(event.getGroup()).hasAlbumWithId(albumId)) {
            // getAlbumId is evaluated again on the same JSON, so it yields the same id that the
            // check above used.
            getAlbumFeature(event.getGroup()).addPhotosToAlbum(
                    getAlbumId(event.getJson()),
                    addedIds
            );
        }
    }

    /**
     * Unlike addItems, deletion is passed on without a hasAlbumWithId check; each id comes from
     * output[i].detail.item_id.
     */
    private void deleteItems(WebSocketEvent event) throws JSONException {
        JSONArray outputJson = event.getJson().getJSONArray("output");
        Iterable indices = RangesKt.until(0, outputJson.length());
        List<String> removedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            removedIds.add(
                    outputJson.getJSONObject(((IntIterator) iterator).nextInt()).getJSONObject("detail").getString("item_id")
            );
        }
        getAlbumFeature(event.getGroup()).deletePhotosFromAlbumLocally(
                getAlbumId(event.getJson()),
                removedIds
        );
    }

    /**
     * PHOTOS maps to albumsInternal and FAMILY to familyAlbumsInternal; any other group throws,
     * and onEvent then swallows it.
     */
    private AlbumsInternal getAlbumFeature(WebSocketEvent.Group group) {
        switch (group) {
            case PHOTOS:
                return albumsInternal;
            case FAMILY:
                return familyAlbumsInternal;
            default:
                throw new IllegalArgumentException("Wrong group for album operation event");
        }
    }

    /**
     * Callers pass the whole event JSON, so _links is read at its top level. For the href
     * "/photos/albums/abc/operations/7" this returns "abc". If "/photos/albums/" is absent, the
     * whole href is kept; if "/operations/" is absent, everything after the prefix is returned.
     */
    private String getAlbumId(JSONObject resourceJson) throws JSONException {
        String self = resourceJson.getJSONObject("_links").getJSONObject("self").getString("href");
        String afterPrefix = kotlin.text.StringsKt.substringAfter(self, "/photos/albums/", self);
        return kotlin.text.StringsKt.substringBefore(afterPrefix, "/operations/", afterPrefix);
    }
}
