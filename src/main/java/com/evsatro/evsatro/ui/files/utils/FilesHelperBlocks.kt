package com.evsatro.evsatro.ui.files.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.files.audio.AudioPlayerUiState
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException
import com.evsatro.sdk.files.usecase.FileCacheUseCase.CacheStatus
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The work of FilesHelper's calls, run in its scope: each hands one job to the files SDK.

/**
 * Copies the files into the cache. The end of a caching for opening or sending goes to the shell
 * (NavActivity.handleCacheStatus); the end of any other is reported here to
 * FilesHelper.audioListener, or its failure to FilesHelper.fileItemCallback.
 */
internal suspend fun cacheFilesBlock(fileIds: List<String>, cacheType: CacheType) = coroutineScope {
    val cache = App.filesManager.fileCache
    if (cacheType != CacheType.UNSPECIFIC) {
        cache.cacheFiles(fileIds, cacheType)
        return@coroutineScope
    }
    // Listens before asking, so the end of this caching is not missed.
    val result = async(start = CoroutineStart.UNDISPATCHED) {
        cache.getCacheSharedFlow().first {
            it.cacheType == cacheType && (it is CacheStatus.Done || it is CacheStatus.Error)
        }
    }
    // The caching call keeps watching its downloads after they end, so it stops with the result.
    val caching = launch { cache.cacheFiles(fileIds, cacheType) }
    val status = result.await()
    caching.cancel()
    withContext(Dispatchers.Main) {
        when (status) {
            is CacheStatus.Done -> FilesHelper.audioListener?.invoke(status.filePaths, cacheType)
            is CacheStatus.Error -> FilesHelper.fileItemCallback?.invoke(status.throwable)
            else -> Unit
        }
    }
}

internal suspend fun cancelCachingBlock() = App.filesManager.fileCache.cancelCaching()

internal suspend fun cancelDownloadBlock(fileId: String) = App.filesManager.fileDownload.cancelDownloadById(fileId)

internal suspend fun cancelUploadBlock(uploadId: String) = App.filesManager.fileUpload.cancelUploadById(uploadId)

/** Uploads the files into the folder; a failed upload is reported, as App.addForUpload does. */
internal suspend fun uploadFilesBlock(uris: List<Uri>, parentId: String) {
    try {
        App.filesManager.fileUpload.uploadFiles(uris, parentId)
    } catch (t: Throwable) {
        App.logError(t, "uploadFiles", "FilesHelper", report = true)
    }
}

/**
 * Downloads the files into the picked device folder. Without room on the device the user is
 * asked to free some.
 */
internal suspend fun downloadFilesBlock(files: ArrayList<FileItem>?, folderUri: Uri) {
    if (files.isNullOrEmpty()) return
    try {
        App.filesManager.fileDownload.downloadFiles(files.map { it.id }, folderUri)
    } catch (e: NotEnoughSpaceException) {
        withContext(Dispatchers.Main) {
            (App.instance.mainActivityRef as? ActivityBase)?.let { FilesHelper.suggestToFreeSpace(e.requiredSpace, it) }
        }
    }
}

/** The link the file's content streams from; null without one. */
internal suspend fun getStreamUrlBlock(fileId: String): String? =
    App.filesManager.fileListing.getFileStreamLink(fileId)

/** OK on the "no space" message opens the device's storage settings. */
internal fun suggestToFreeSpaceBlock(size: Long, activity: ActivityBase): () -> Unit = {
    activity.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
}

/** Plays the track after [currentIndex] in the playlist, when there is one. */
internal fun tryToAddNextMediaItemBlock(currentIndex: Int) {
    val next = App.playlistItems.value.getOrNull(currentIndex + 1) ?: return
    App.currentTrackIndex.value = currentIndex + 1
    AudioPlayerHelper.playTrack(next, App.audioPlayerState.value == AudioPlayerUiState.COLLAPSED)
}

/** Plays the track before [currentIndex] in the playlist, when there is one. */
internal fun tryToAddPrevMediaItemBlock(currentIndex: Int) {
    if (currentIndex <= 0) return
    val previous = App.playlistItems.value.getOrNull(currentIndex - 1) ?: return
    App.currentTrackIndex.value = currentIndex - 1
    AudioPlayerHelper.playTrack(previous, App.audioPlayerState.value == AudioPlayerUiState.COLLAPSED)
}
