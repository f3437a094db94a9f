package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channels the app posts to. The application creates them at start-up (API 26
 * and later); the ids below are the ones its notifications name.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    const val FOREGROUND_IMPORTANT = "foreground_important"
    const val FOREGROUND_DEFAULT = "foreground_default"
    const val MEDIA_PLAYER = "media_player"
    const val BACKGROUND_DEFAULT = "background_default"
    const val BACKGROUND_INFO_PROGRESS = "background_info_progress"
    const val BACKGROUND_INFO_ERRORS = "background_info_errors"

    /** Foreground work the user should notice: sound and heads-up. */
    fun createForegroundImportantChannel(name: String) =
        NotificationChannel(FOREGROUND_IMPORTANT, name, NotificationManager.IMPORTANCE_HIGH)

    fun createForegroundDefaultChannel(name: String) =
        NotificationChannel(FOREGROUND_DEFAULT, name, NotificationManager.IMPORTANCE_DEFAULT)

    /** The audio player's controls: silent, no badge. */
    fun createMediaPlayerChannel(name: String) =
        NotificationChannel(MEDIA_PLAYER, name, NotificationManager.IMPORTANCE_LOW).apply {
            setShowBadge(false)
        }

    fun createBackgroundDefaultChannel(name: String) =
        NotificationChannel(BACKGROUND_DEFAULT, name, NotificationManager.IMPORTANCE_DEFAULT)

    /** Upload, download and scan progress: silent. */
    fun createBackgroundInfoProgressChannel(name: String) =
        NotificationChannel(BACKGROUND_INFO_PROGRESS, name, NotificationManager.IMPORTANCE_LOW).apply {
            setShowBadge(false)
        }

    fun createBackgroundInfoErrorChannel(name: String) =
        NotificationChannel(BACKGROUND_INFO_ERRORS, name, NotificationManager.IMPORTANCE_DEFAULT)
}
