/*
 * Gathers file-list helpers: background jobs for caching, uploads and downloads, the icon and
 * subtitle shown for each file, and control of the audio playlist. Transfer calls return at once
 * and run their work on a shared IO scope with a SupervisorJob, so one failure does not stop other
 * jobs. Audio playback shares App.playlistItems and App.currentTrackIndex: setAudioFileItems fills
 * the playlist from the adapter, and listenAudioFile looks the chosen file up in that playlist to
 * set the current index, so the playlist should be filled first. Both audio calls keep their last
 * job and cancel it on the next call.
 */
package com.evsatro.evsatro.ui.files.utils

import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.files.adapter.FilesAdapter
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SearchFileType
import com.evsatro.sdk.files.usecase.FileListUseCase
import filetypes.FileTypes
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FilesHelper {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val lock = ArrayDeque<Any>()
    private var audioListenJob: Job? = null
    private var audioSetJob: Job? = null

    /** Gets the paths of files copied into the cache, with the kind of caching. */
    var audioListener: ((List<String>, CacheType) -> Unit)? = null

    /** Gets the failure of a caching. */
    var fileItemCallback: ((Throwable) -> Unit)? = null

    @JvmStatic
    fun cacheFiles(fileIds: List<String>, cacheType: CacheType): Job {
        // Only this launcher returns its Job, so a caller can join or cancel a single caching run.
        return scope.launch { cacheFilesBlock(fileIds, cacheType) }
    }

    fun cancelCaching() {
        scope.launch { cancelCachingBlock() }
    }

    fun cancelDownload(fileId: String) {
        scope.launch { cancelDownloadBlock(fileId) }
    }

    fun cancelUpload(uploadId: String) {
        scope.launch { cancelUploadBlock(uploadId) }
    }

    fun uploadFiles(parentId: String, uris: List<Uri>) {
        scope.launch { uploadFilesBlock(uris, parentId) }
    }

    fun downloadFiles(files: ArrayList<FileItem>?, folderUri: Uri) {
        scope.launch { downloadFilesBlock(files, folderUri) }
    }

    @JvmStatic
    fun getFileIconRes(fileItem: FileItem): Int {
        // Folders are tested first, so a folder gets the folder icon whatever its fileType; any
        // type not listed below falls to the unknown icon.
        return if (FileTypes.isFolder(fileItem)) {
            R.drawable.ic_file_folder
        } else when (fileItem.fileType) {
            FileItem.FileType.IMAGE -> R.drawable.ic_file_image
            FileItem.FileType.VIDEO -> R.drawable.ic_file_video
            FileItem.FileType.AUDIO -> R.drawable.ic_file_audio
            FileItem.FileType.ARCHIVE -> R.drawable.ic_file_archive
            // Plain and text documents share one icon while office documents get another; the same
            // split separates PDF ebooks from other ebooks.
            FileItem.FileType.DOCUMENT, FileItem.FileType.DOCUMENT_TEXT -> R.drawable.ic_file_doc
            FileItem.FileType.DOCUMENT_OFFICE -> R.drawable.ic_file_document
            FileItem.FileType.EBOOK -> R.drawable.ic_file_ebook
            FileItem.FileType.EBOOK_ADOBE -> R.drawable.ic_file_pdf
            FileItem.FileType.SPREADSHEET, FileItem.FileType.SPREADSHEET_OFFICE -> R.drawable.ic_file_spreadsheet
            FileItem.FileType.PRESENTATION, FileItem.FileType.PRESENTATION_OFFICE -> R.drawable.ic_file_presentation
            FileItem.FileType.APPLICATION -> R.drawable.ic_file_apk
            FileItem.FileType.BINARY -> R.drawable.ic_file_bin
            else -> R.drawable.ic_file_unknown
        }
    }

    @JvmStatic
    fun getFileSubtitle(fileItem: FileItem): String? {
        val sizeStr = AppUtils.formatSize(fileItem.fileSize)
        val stateStr: String
        var stateInt = 0
        // Order matters: an upload in progress wins over an upload error and over a download, and
        // an upload error returns only the error text, with no size or date.
        if (FileTypes.isUploading(fileItem)) {
            stateStr = AppUtils.getString(R.string.file_upload_in_progress)
            // If upload info is missing, the shown percent stays 0; the same holds for download
            // info below.
            fileItem.uploadInfo?.apply { stateInt = progress }
        } else if (fileItem.uploadInfo?.status == FileItem.WorkStatus.ERROR)
            return AppUtils.getString(R.string.file_upload_error)
        else if (FileTypes.isDownloading(fileItem)) {
            stateStr = AppUtils.getString(R.string.file_download_in_progress)
            fileItem.downloadInfo?.apply { stateInt = progress }
        } else {
            stateStr = ""
        }
        // With NO_SORTING the creation time is shown, with any other sort the modification time;
        // Date reads the value as epoch milliseconds.
        val date = if (getSortType() === FileListUseCase.SortType.NO_SORTING)
            fileItem.createdAt
        else
            fileItem.modifiedAt
        val dateStr = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, AppUtils.getLocale()).format(java.util.Date(date))
        // Example: an idle file gives file_subtitle with size and date; a file downloading at 40
        // gives file_subtitle with the size and, in place of the date, file_subtitle_state filled
        // with the download text and 40.
        return if (stateStr.isBlank()) {
            AppUtils.getStringFormatted(R.string.file_subtitle, sizeStr, dateStr)
        } else {
            val subPercentStr = AppUtils.getStringFormatted(R.string.file_subtitle_state, stateStr, stateInt)
            AppUtils.getStringFormatted(R.string.file_subtitle, sizeStr, subPercentStr)
        }
    }

    /**
     * Moves the URL lookup to the IO dispatcher, so callers on the main thread are not blocked.
     */
    suspend fun getStreamUrl(audioFile: String) = withContext(Dispatchers.IO) {
        return@withContext getStreamUrlBlock(audioFile)
    }

    @JvmStatic
    fun setAudioFileItems(
        adapter: FilesAdapter,
        callback: (() -> Unit)?,
    ) {
        // Cancelling the previous job keeps a slower, older filter from overwriting a newer
        // playlist.
        audioSetJob?.cancel()
        // Cleared at once on the calling thread, so observers see an empty playlist until the
        // filter finishes.
        App.playlistItems.value = ArrayList()
        audioSetJob = scope.launch {
            // Only audio items from the adapter's current snapshot enter the playlist, in list
            // order; the callback runs afterwards on the IO thread.
            App.playlistItems.value = adapter.snapshot().items.filter { fileItem ->
                fileItem.fileType == FileItem.FileType.AUDIO
            }
            callback?.invoke()
        }
    }

    @JvmStatic
    fun listenAudioFile(
        fileItem: FileItem,
        playNow: Boolean = true,
        showPlayer: Boolean = false,
        keepQueue: Boolean = false
    ) {
        audioListenJob?.cancel()
        AppUtils.logInfo("FilesHelper", "listenAudioFile fileItem = $fileItem")
        // Runs on Main and cancels the previous request, so with rapid calls only the last file is
        // acted on.
        audioListenJob = scope.launch(Dispatchers.Main) {
            // The track plays in the app's media session; shown is the full player, otherwise
            // the small bar. A track of the playlist becomes its current one.
            val position = App.playlistItems.value.indexOfFirst { it.id == fileItem.id }
            AppUtils.logInfo("FilesHelper", "listenAudioFile position = $position")
            // A file missing from the playlist gives -1 and leaves the current index as it was;
            // with playNow false only the index changes.
            if (position >= 0) App.currentTrackIndex.value = position
            if (playNow) {
                // isMinimizedPlayer is true unless showPlayer asks for the full player.
                AudioPlayerHelper.playTrack(fileItem, isMinimizedPlayer = !showPlayer)
            }
        }
    }

    @JvmStatic
    fun suggestToFreeSpace(size: Long, activity: ActivityBase): AlertDialog? {
        // suggestToFreeSpaceBlock is called while the dialog is being built, and its return value
        // becomes onOk.
        return DialogHelper.showMessageDialog(
            activity,
            AppUtils.getString(R.string.error_no_space),
            onOk = suggestToFreeSpaceBlock(size, activity)
        )
    }

    @JvmStatic
    fun getSearchTypeTitle(enumType: SearchFileType): String {
        // There is no else branch, so the when must cover every SearchFileType; a new value does
        // not compile until it gets a title.
        return when (enumType) {
            SearchFileType.FOLDER -> AppUtils.getString(R.string.files_folders)
            SearchFileType.DOCS -> AppUtils.getString(R.string.documents)
            SearchFileType.SHEETS -> AppUtils.getString(R.string.spreadsheets)
            SearchFileType.PDF -> AppUtils.getString(R.string.pdf)
            SearchFileType.IMAGES -> AppUtils.getString(R.string.images_and_photos)
            SearchFileType.AUDIOS -> AppUtils.getString(R.string.audios)
            SearchFileType.VIDEOS -> AppUtils.getString(R.string.videos)
            SearchFileType.BOOKS -> AppUtils.getString(R.string.books)
            SearchFileType.ARCHIVES -> AppUtils.getString(R.string.archives)
        }
    }

    fun tryToAddNextMediaItem(currentIndex: Int) {
        AppUtils.logDebug("FilesHelper", "tryToAddNextMediaItem index = $currentIndex")
        // Launched on the main dispatcher, unlike the transfer calls, which run on IO.
        scope.launch(Dispatchers.Main) { tryToAddNextMediaItemBlock(currentIndex) }
    }

    fun tryToAddPrevMediaItem(currentIndex: Int) {
        AppUtils.logDebug("FilesHelper", "tryToAddPrevMediaItem index = $currentIndex")
        scope.launch(Dispatchers.Main) { tryToAddPrevMediaItemBlock(currentIndex) }
    }

    @JvmStatic
    fun getSortType(): FileListUseCase.SortType {
        // A stored 0, a missing key and any value outside 1 to 4 all mean name ascending with
        // folders first; e.g. 7 gives NAME_ASC_DIR_FIRST.
        return when (Prefs2.prefs.getInt("files_sorting_type", 0)) {
            1 -> FileListUseCase.SortType.TYPE_ASC_DIR_FIRST
            2 -> FileListUseCase.SortType.SIZE_DESC_DIR_FIRST
            3 -> FileListUseCase.SortType.MODIFIED_DESC_DIR_FIRST
            4 -> FileListUseCase.SortType.CREATED_DESC_DIR_FIRST
            else -> FileListUseCase.SortType.NAME_ASC_DIR_FIRST
        }
    }

    @JvmStatic
    fun formatTransferProgress(percent: Int, size: Long): String {
        return AppUtils.getStringFormatted(
            R.string.progress_transfer,
            AppUtils.formatSize((size * (percent / 100.0)).toLong()),
            AppUtils.formatSize(size)
        )
    }

    /** The app's FileProvider authority (declared in the manifest), for content URIs of local files. */
    const val FILE_PROVIDER_AUTHORITY = "${com.evsatro.evsatro.BuildConfig.APPLICATION_ID}.fileprovider"
}
