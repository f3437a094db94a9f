package events

import websocket.WebSocketEvent

/** The websocket told that photos items of [group] ("photos" or "family") changed. */
class PhotosItemUpdated(group: String) : WebSocketEvent(group)
