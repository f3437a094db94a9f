/*
 * Binds a PreviewVH to MediaPlayerInfo updates for its own photo while the owner is at least
 * STARTED. For a motion photo with a MediaPlayer it keeps the image shown, sets touch and
 * long-click handling, reveals the surface once data is set and prepared, and registers the
 * holder's surface callback. For a plain video with an ExoPlayer it shows the player view, builds
 * a media item for the content URI and loads it, unless that item is already current.
 * PreviewPlayerState flags keep either attachment from running again while one is in progress.
 */
package com.evsatro.evsatro.ui.photos.preview

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.google.common.collect.ImmutableList
import java.util.Collections
import k7.I_2
import k7.J_2
import k7.K_2
import k7.L_2
import k7.M_2
import k7.P_2
import k7.S_2
import k7.c_2
import k7.v_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import listeners.MediaInfoTouchListener
import app.photos.preview.MediaPlayerInfo
import app.photos.preview.PreviewInfoListener
import app.photos.preview.PreviewLongClickListener
import app.photos.preview.PreviewPlayerState
import preview.PreviewVH
import runnables.EdgeScrollRunnable
import u2.t_2
import u2.w_2
import Y7.b_2

internal suspend fun collectPreviewMediaInfo(
    lifecycleOwner: LifecycleOwner,
    state: Flow<MediaPlayerInfo>,
    photoItem: PhotoItem,
    viewHolder: PreviewVH,
) {
    // Collection stops when the owner drops below STARTED and restarts from the flow on each
    // return; collectLatest drops work for an older value when a newer one arrives.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        state.collectLatest { mediaInfo ->
            if (mediaInfo.photoItemId == photoItem.id) {
                AppUtils.log("PreviewVH", "mediaPlayerInfo = " + mediaInfo)
                val isMotionPhoto = mediaInfo.isMotionPhoto
                val mediaPlayer = mediaInfo.mediaPlayer
                val binding = viewHolder.binding
                // A motion photo whose mediaPlayer is still null matches neither branch and
                // changes nothing.
                if (isMotionPhoto && mediaPlayer != null) {
                    binding.playerView.setVisible(false)
                    binding.imageView.setVisible(true)
                    val isNeedToPlay = mediaInfo.isNeedToPlay
                    // Long-click is turned off while the video should play and restored to the
                    // shared listener otherwise.
                    if (isNeedToPlay) {
                        binding.imageView.setOnLongClickListener(null)
                    } else {
                        binding.imageView.setOnLongClickListener(PreviewLongClickListener.INSTANCE)
                    }
                    binding.imageView.setOnTouchListener(MediaInfoTouchListener(1, mediaInfo))
                    // The surface stays hidden until the player has its data and is prepared
                    binding.surfaceView.visibility =
                        if (mediaInfo.isDataSet && mediaInfo.isPrepared) View.VISIBLE else View.INVISIBLE
                    if (isNeedToPlay) {
                        val imageView = binding.imageView
                        imageView.k(1.0f, imageView.width / 2.0f, imageView.height / 2.0f)
                        // Only the first play registers an info listener on the player; later
                        // plays instead post EdgeScrollRunnable to the surface after 10 ms.
                        if (mediaInfo.isFirstTimePlaying) {
                            mediaPlayer.setOnInfoListener(PreviewInfoListener(viewHolder))
                        } else {
                            binding.surfaceView.postDelayed(EdgeScrollRunnable(24, viewHolder), 10L)
                        }
                    }
                    val surfaceView = binding.surfaceView
                    // The surface and player are stored on the holder before its surfaceCallback
                    // is registered below.
                    viewHolder.surfaceView = surfaceView
                    viewHolder.mediaPlayer = mediaPlayer
                    // Registration happens only when the surface is neither ready nor preparing;
                    // removing before adding leaves the holder with exactly one registration of
                    // surfaceCallback.
                    if (!PreviewPlayerState.state.value.isSurfaceReady &&
                        !PreviewPlayerState.state.value.isSurfacePreparing
                    ) {
                        AppUtils.log("PreviewVH", "removeCallback, addCallback")
                        PreviewPlayerState.prepareForAttach()
                        val holder = surfaceView.holder
                        holder.removeCallback(viewHolder.surfaceCallback)
                        surfaceView.holder.addCallback(viewHolder.surfaceCallback)
                    }
                } else if (!isMotionPhoto) {
                    val exoPlayer = mediaInfo.exoPlayer
                    if (exoPlayer != null) {
                        binding.imageView.setVisible(false)
                        binding.surfaceView.setVisible(false)
                        binding.playerView.setVisible(true)
                        val uri = mediaInfo.contentUri
                        if (uri != null) {
                            val playerView = binding.playerView
                            // While a surface is being prepared, repeated values skip the whole
                            // attach and reload.
                            if (!PreviewPlayerState.state.value.isSurfacePreparing) {
                                PreviewPlayerState.prepareForAttach()
                                playerView.player = exoPlayer
                                val clippingBuilder = t_2()
                                val drmBuilder = w_2(1)
                                // The item is keyed by the photo id as a string, e.g. id 42 gives
                                // "42", and that string is what the current item is compared
                                // against below.
                                val mediaId = mediaInfo.photoItemId.toString()
                                b_2.z(drmBuilder.b == null || drmBuilder.a != null)
                                val localConfiguration = L_2(
                                    uri,
                                    null,
                                    if (drmBuilder.a != null) J_2(drmBuilder) else null,
                                    null,
                                    Collections.emptyList(),
                                    null,
                                    ImmutableList.of(),
                                    null,
                                )
                                val mediaItem = P_2(
                                    mediaId,
                                    I_2(clippingBuilder),
                                    localConfiguration,
                                    K_2(
                                        -9223372036854775807L,
                                        -9223372036854775807L,
                                        -9223372036854775807L,
                                        -3.4028235E38f,
                                        -3.4028235E38f,
                                    ),
                                    S_2.e1,
                                    M_2.Z,
                                )
                                // The same item is already set: just resume playback
                                if (playerView.player != null) {
                                    val basePlayer = exoPlayer as c_2
                                    if (basePlayer.a() != null) {
                                        val currentItem = basePlayer.a()!!
                                        if (currentItem.X == mediaId) {
                                            (basePlayer as v_2).J(true)
                                            return@collectLatest
                                        }
                                    }
                                }
                                // Reached when the player has no current item or one with another
                                // id; the view is detached before the player is touched and
                                // reattached before the new item is handed over.
                                playerView.player = null
                                val player = exoPlayer as v_2
                                player.M()
                                playerView.player = player
                                player.j(mediaItem)
                                player.J(true)
                                player.E()
                            }
                        }
                    }
                }
            }
        }
    }
}
