package appcore

import androidx.media3.session.MediaController
import com.evsatro.evsatro.App

/**
 * Listens to the app's media controller: when the playback session drops the connection, the
 * controller is released and cleared, so the next playback builds a new one.
 */
class MediaControllerCallback(private val app: App) : MediaController.Listener {

    override fun onDisconnected(controller: MediaController) {
        if (app.mediaController === controller) {
            app.releaseMediaController(true)
        }
    }
}
