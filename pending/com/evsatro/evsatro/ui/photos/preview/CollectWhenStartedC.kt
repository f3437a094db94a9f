/*
 * Mirrors each MediaPlayerInfo emitted while the owner is started onto the preview: it sets the
 * toggle icon, starts or pauses the player once it is prepared with a ready surface, clears the
 * play request with a toast when offline, and loads media info off the main thread when needed.
 */
package com.evsatro.evsatro.ui.photos.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.tool.log
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.photos.preview.MediaPlayerInfo
import app.photos.preview.PreviewPlayerState

internal suspend fun PreviewFragment.collectWhenStartedC(
    lifecycleOwner: LifecycleOwner, flow: Flow<MediaPlayerInfo>
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collectLatest { playerInfo ->
        binding.m.setVisible(playerInfo.isMotionPhoto)
        // The pause icon shows whenever contentUri is null, even if isNeedToPlay is false.
        binding.m.setImageResource(
            if (playerInfo.contentUri == null || playerInfo.isNeedToPlay)
                R.drawable.ic_pause_rec else R.drawable.ic_play_rec
        )

        // Starts or pauses playback once the player and surface are ready
        val isMotion = playerInfo.run {
            if (isPrepared && isSurfaceReady) {
                run {
                    binding.n.setVisible(false)
                    // The isPlaying checks keep repeated emissions from restarting or re-pausing a
                    // player already in that state; a null mediaPlayer passes the first check, and
                    // the safe calls then do nothing.
                    if (isNeedToPlay && mediaPlayer?.isPlaying != true) {
                        log(tag, "start")
                        mediaPlayer?.start()
                        // Seeking after start makes each resume play from the beginning.
                        mediaPlayer?.seekTo(0)
                    } else if (!isNeedToPlay && mediaPlayer?.isPlaying == true) {
                        log(tag, "pause")
                        mediaPlayer?.pause()
                    }
                }
            } else if (isNeedToPlay && !NetworkUtils.isNetworkAvailable()) {
                // This branch is reached only when the player or surface is not ready and there is
                // no network.
                PreviewPlayerState.setPlaybackFlags(isNeedToPlay = false, isControlsVisible = false)
                ToastHelper.showNoConnection(n())
            } else if (isMotionPhoto) {
                binding.n.setVisible(isNeedToPlay)
            }
            isMotionPhoto
        }

        // This runs in lifecycleScope rather than the collect block, so a newer emission
        // cancelling collectLatest does not cancel it.
        if (isMotion && !playerInfo.isDataSet && playerInfo.contentUri != null) {
            lifecycleScope.launch(Dispatchers.IO) { playerInfo.showMediaInfo(this@collectWhenStartedC) }
        }
    }
}
