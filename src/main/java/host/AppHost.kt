package host

import androidx.lifecycle.LifecycleOwner

/**
 * A screen that waits for the application to be ready: it hears every change of the app's
 * media-controller state (true once the signed-in session is initialised).
 */
interface AppHost : LifecycleOwner {
    fun onMediaControllerStateChanged(ready: Boolean)
}
