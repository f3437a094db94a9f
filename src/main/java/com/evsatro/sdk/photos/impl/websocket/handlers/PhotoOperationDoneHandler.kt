/*
 * Reacts to photo-operation WebSocket events by first picking the albums feature for the event's
 * group. When the resource's action is adding or removing a favorite, it asks that feature to
 * fetch its favorite album again. Events from a group other than PHOTOS or FAMILY make no call. So
 * do events with no resource object or no action string, and their errors are swallowed.
 */
package com.evsatro.sdk.photos.impl.websocket.handlers

import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.photos.impl.albums.AlbumsInternal
import org.json.JSONObject

class PhotoOperationDoneHandler(
    private val albumsInternal: AlbumsInternal,
    private val familyAlbumsInternal: AlbumsInternal,
) : EventHandler {

    companion object {
        private const val ACTION_ADD_FAVORITE = "add_favorite"
        private const val ACTION_DELETE_FAVORITE = "delete_favorite"
        private const val ACTION_ADD_ITEMS = "add_items"
        private const val ACTION_DELETE_ITEMS = "delete_items"
    }

    /**
     * Maps the event group to one of the two injected features. Any other group yields null, which
     * makes onEvent skip the refresh.
     */
    private fun getAlbumFeature(group: WebSocketEvent.Group): AlbumsInternal? {
        return when (group) {
            WebSocketEvent.Group.PHOTOS -> albumsInternal
            WebSocketEvent.Group.FAMILY -> familyAlbumsInternal
            else -> null
        }
    }

    private fun getPhotoIdsFromEvent(event: WebSocketEvent): List<String> {
        val outputArr = event.json.getJSONObject("resource")
            .getJSONArray("output")
        return (0 until outputArr.length()).map {
            outputArr.getJSONObject(it).getJSONObject("detail").getString("item_id")
        }
    }

    override fun onEvent(event: WebSocketEvent) {
        // A missing or non-object resource ends handling with no effect.
        val resource: JSONObject = try {
            event.json.getJSONObject("resource")
        } catch (e: Throwable) {
            return
        }
        val featureAlbum = getAlbumFeature(event.group)
        try {
            val action = resource.getString("action")
            if (action == ACTION_ADD_FAVORITE || action == ACTION_DELETE_FAVORITE) {
                if (featureAlbum != null) {
                    featureAlbum.fetchFavoriteAlbum()
                }
            }
        } catch (e: Throwable) {
        }
    }
}
