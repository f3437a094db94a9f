/*
 * Watches a photo's extension list for the first live-photo or filters entry. On a match it shows
 * the system UI, makes sure the fragment has a looping MediaPlayer, and passes that player, the
 * entry's data URI and its motion-video offset to PreviewPlayerState. An empty list, or one with
 * neither type, changes nothing.
 */
package com.evsatro.evsatro.ui.photos.preview

import android.media.MediaPlayer
import app.photos.preview.PreviewPlayerState
import app.photos.preview.VideoPreparedListener
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal class PhotoExtensionsReceiver(
    private val fragment: PreviewFragment,
    private val item: PhotoItem,
) : (List<PhotoExtensionItem>) -> Unit {
    override fun invoke(it: List<PhotoExtensionItem>) {
        AppUtils.log(fragment.getTag(), "it=$it")
        if (it.isNotEmpty()) {
            it.firstOrNull {
                it.type == PhotoExtensionType.LIVE_PHOTO || it.type == PhotoExtensionType.FILTERS
            }?.let {
                fragment.showSystemUi()
                // An existing player is reused, so repeated deliveries never create a second one.
                // Only a newly built player gets the prepared listener.
                if (fragment.mediaPlayer == null) {
                    fragment.mediaPlayer = MediaPlayer().apply {
                        isLooping = true
                        setOnPreparedListener(VideoPreparedListener(fragment))
                    }
                }
                PreviewPlayerState.setMediaPlayer(fragment.mediaPlayer)
                PreviewPlayerState.setContentUri(item.id, it.dataUri, true, it.localMotionVideoOffset)
            }
        }
    }
}
