/*
 * Click listener that runs one action chosen by the mode integer given at construction. Audio
 * modes move the player state through AppHelpers or step to the previous or next track on the App
 * instance. Two share modes clear the expiry in one of two share-link configuration holders, and
 * mode 8 toggles preview playback. Several actions play haptic feedback on the clicked view first.
 */
package app.ui.events

import android.view.HapticFeedbackConstants
import android.view.View
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.ui.files.audio.AudioPlayerUiState
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper as PhotosShareLinkHelper
import app.photos.preview.PreviewPlayerState

/**
 * Modes are raw ints matched against the private constants below; a value outside 0 to 21 matches
 * no branch, and the click does nothing.
 */
class NavClickListener(private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            MODE_0 -> {
            }

            MODE_1 -> {
                // Expands only from COLLAPSED; a click in any other state leaves the player as it
                // is.
                if (App.audioPlayerState.value == AudioPlayerUiState.COLLAPSED) {
                    AppHelpers.setAudioPlayerState(AudioPlayerUiState.FULL)
                }
            }
            MODE_2 -> {
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                // Collapses without checking the current state, unlike mode 1.
                AppHelpers.setAudioPlayerState(AudioPlayerUiState.COLLAPSED)
            }
            MODE_3 -> {
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                // Track changes go through the App instance returned by AppHelpers.getApp().
                AppHelpers.getApp().playPreviousTrack()
            }
            MODE_4 -> {
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                AppHelpers.getApp().playNextTrack()
            }
            MODE_5 -> {
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                AppHelpers.getApp().playPreviousTrack()
            }
            MODE_6 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val configuration = ShareLinkHelper.configuration
                // Stores a copy of the current value with the expiry cleared. All other fields
                // keep their values.
                configuration.value = configuration.value.copy(expires = null)
            }
            MODE_7 -> {
            }

            MODE_8 -> {
                // Passes the inverse of the current isNeedToPlay, so each click flips it: true
                // becomes false and false becomes true. The second flag is always false.
                PreviewPlayerState.setPlaybackFlags(
                    !PreviewPlayerState.state.value.isNeedToPlay,
                    false
                )
            }

            MODE_9 -> {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val bindingProperties = PhotosShareLinkHelper.configState
                // Same as mode 6, but on the photos helper's configuration state.
                bindingProperties.value = bindingProperties.value.copy(expires = null)
            }

            MODE_10 -> {
            }

            MODE_11 -> {
            }

            MODE_12 -> {
            }

            MODE_13 -> {
            }

            MODE_14 -> {
            }

            MODE_15 -> {
            }

            MODE_16 -> {
            }

            MODE_17 -> {
            }

            MODE_18 -> {
            }

            MODE_19 -> {
            }

            MODE_20 -> {
            }

            MODE_21 -> {
            }
        }
    }

    companion object {
        private const val MODE_0 = 0
        private const val MODE_1 = 1
        private const val MODE_2 = 2
        private const val MODE_3 = 3
        private const val MODE_4 = 4
        private const val MODE_5 = 5
        private const val MODE_6 = 6
        private const val MODE_7 = 7
        private const val MODE_8 = 8
        private const val MODE_9 = 9
        private const val MODE_10 = 10
        private const val MODE_11 = 11
        private const val MODE_12 = 12
        private const val MODE_13 = 13
        private const val MODE_14 = 14
        private const val MODE_15 = 15
        private const val MODE_16 = 16
        private const val MODE_17 = 17
        private const val MODE_18 = 18
        private const val MODE_19 = 19
        private const val MODE_20 = 20
        private const val MODE_21 = 21
    }
}
