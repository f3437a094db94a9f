package events

import websocket.WebSocketEvent

/** The websocket told that an operation on the photos of [group] ("photos" or "family") finished. */
class PhotosOperationDone(group: String) : WebSocketEvent(group)
