package websocket

/**
 * A websocket event about photos, as the app hands it on to the photos screens: [event] names the
 * group it concerns ("photos" or "family"), which picks the timeline to reload.
 */
abstract class WebSocketEvent(private val group: String) {
    fun event(): String = group
}
