package com.evsatro.evsatro.ui.files.utils

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.files.audio.AudioPlayerUiState
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.usecase.FileCacheUseCase.CacheStatus
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Plays a file of the Files tab in the app's media session: from its local copy, which is fetched
 * into the files cache first when there is none.
 */
object AudioPlayerHelper {

    fun playTrack(fileItem: FileItem, isMinimizedPlayer: Boolean) {
        App.currentTrackItem.value = fileItem
        App.currentAudioTitle = fileItem.name
        App.setAudioPlayerState(if (isMinimizedPlayer) AudioPlayerUiState.COLLAPSED else AudioPlayerUiState.FULL)
        // The folder the track plays from: its list fills the playlist (LoadStateHandler).
        App.currentAudioPath = App.currentFolderPath.value
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val path = fileItem.cachedFilePath?.takeIf { File(it).exists() } ?: cache(fileItem) ?: return@launch
                App.instance.initMediaControllerIfRequired(App.instance)
                App.instance.mediaController?.apply {
                    setMediaItem(
                        MediaItem.Builder()
                            .setMediaId(fileItem.id)
                            .setUri(Uri.fromFile(File(path)))
                            .setMediaMetadata(MediaMetadata.Builder().setTitle(fileItem.name).build())
                            .build()
                    )
                    prepare()
                    play()
                }
            } catch (t: Throwable) {
                App.logError(t, "playTrack", "AudioPlayerHelper", report = true)
            }
        }
    }

    /** Fetches the file into the files cache; the path of the copy, or null when it failed. */
    private suspend fun cache(fileItem: FileItem): String? = coroutineScope {
        val fileCache = App.filesManager.fileCache
        val result = async(start = CoroutineStart.UNDISPATCHED) {
            fileCache.getCacheSharedFlow().first {
                it.cacheType == CacheType.UNSPECIFIC && (it is CacheStatus.Done || it is CacheStatus.Error)
            }
        }
        // The caching call keeps watching its download after it ends, in the files SDK's scope, which
        // a cancel does not reach: it runs outside this scope, so the path returns with the result.
        val caching = GlobalScope.launch { fileCache.cacheFile(fileItem.id) }
        val status = result.await()
        caching.cancel()
        (status as? CacheStatus.Done)?.filePaths?.firstOrNull()
    }
}
