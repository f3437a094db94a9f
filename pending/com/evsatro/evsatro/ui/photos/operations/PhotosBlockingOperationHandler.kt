package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.AddMediaToAlbum
import app.photos.action.AlbumItemRename
import app.photos.action.AlbumItemsAdded
import app.photos.action.AlbumMediaChange
import app.photos.action.AlbumsLoaded
import app.photos.action.FolderItemsImported
import app.photos.action.ItemsAdded
import app.photos.action.ItemsRemoved
import app.photos.action.ItemsRestored
import app.photos.action.ItemsSelected
import app.photos.action.PhotosBlockingOperation
import app.photos.action.SharedAlbumLink
import app.photos.action.SharedLinkConfigure
import app.photos.action.SharedLinkItems
import app.photos.action.SharedLinkLoaded
import app.photos.action.TimelineItemsLoaded
import app.photos.action.TimelineItemsSelected
import app.photos.action.TimelineTrashLoad
import app.photos.action.TrashItemsDelete
import app.photos.action.TrashItemsLoaded
import app.photos.action.TrashRestore
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.TaskViewModel
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Maps each operation type to one Rx subscription; the returned Disposable can cancel it, and
 * unhandled types yield null.
 */
object PhotosBlockingOperationHandler : TaskViewModel<PhotosBlockingOperation>() {

    /**
     * Created only when the first coroutine operation arrives; MainScope runs its coroutines on
     * the main dispatcher.
     */
    private val scope by lazy { MainScope() }

    /**
     * Each branch subscribes at once, so the work starts before this returns and results arrive
     * through the operation's callbacks.
     */
    override fun createDisposable(operation: PhotosBlockingOperation): Disposable? {
        return when (operation) {
            is TrashRestore -> {
                operation.timelineTrash.restoreAll().single.subscribeBy(
                    onSuccess = { operation.onRestoredSuccess() },
                    onError = { operation.onRestoredError(it) }
                )
            }
            is TimelineTrashLoad -> {
                operation.timelineTrash.empty().single.subscribeBy(
                    onSuccess = { operation.onEmptySuccess() },
                    onError = { t -> operation.onEmptyError(t) }
                )
            }
            is TrashItemsLoaded -> {
                operation.timelineTrash.deletePhotos(operation.items).single.subscribeBy(
                    onSuccess = { operation.onDeletedSuccess() },
                    onError = { operation.onDeletedError(it) }
                )
            }
            is TrashItemsDelete -> {
                operation.timelineTrash.restorePhotos(operation.items).single.subscribeBy(
                    onSuccess = { operation.onRestoredSuccess() },
                    onError = { operation.onRestoredError(it) }
                )
            }
            is TimelineItemsLoaded -> {
                operation.timeline.deletePhotos(operation.items).single.subscribeBy(
                    onSuccess = { operation.onDeletedSuccess() },
                    onError = { t -> operation.onDeletedError(t) }
                )
            }
            is AlbumItemsAdded -> {
                operation.albums.deletePhotos(operation.albumId, operation.items).single.subscribeBy(
                    onSuccess = { operation.onDeletedSuccess() },
                    onError = { t -> operation.onDeletedError(t) }
                )
            }
            is AlbumsLoaded -> {
                // Album deletion exposes a Completable, so success is reported from onComplete
                // with no result value.
                operation.albums.deleteAlbums(operation.albumList).completable.subscribeBy(
                    onComplete = { operation.onDeletedSuccess() },
                    onError = { t -> operation.onDeletedError(t) }
                )
            }
            is ItemsRemoved -> {
                // Copies go through the shared App.photoManager instead of a source carried by the
                // operation; this branch uses the family timeline.
                App.photoManager.familyTimeline.copyToAnotherCloud(
                    operation.items
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onCopySuccess()
                    },
                    onError = {
                        operation.onCopyError(it)
                    }
                )
            }
            is ItemsRestored -> {
                // Same copy as above, but from the personal timeline.
                App.photoManager.timeline.copyToAnotherCloud(
                    operation.items
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onCopySuccess()
                    },
                    onError = {
                        operation.onCopyError(it)
                    }
                )
            }
            is FolderItemsImported -> {
                // Share of the overall progress taken by one downloaded item
                val itemShare: Float = 1.0f / operation.items.size
                // These counters are captured by the onNext lambda and persist across status
                // emissions of this one download.
                var collected = 0.0f
                var currentDownloaded = 0.0f
                var downloadedCount: Int = 0
                // Example: 4 items give itemShare 0.25; after 2 finished files collected is 0.5,
                // and a current file half done reports 0.5 + 0.5 * 0.25 = 0.625.
                operation.timeline.downloadPhotos(
                    operation.items,
                    operation.folder
                ).statusObservable.subscribeBy(
                    onNext = { status ->
                        if (status.downloadedCount > downloadedCount) {
                            // downloadedCount can jump by more than one per status, so every newly
                            // finished file adds its full share.
                            collected += itemShare * (status.downloadedCount - downloadedCount)
                            downloadedCount = status.downloadedCount
                            // Partial progress restarts for the next file so it is not counted on
                            // top of the finished share.
                            currentDownloaded = 0f
                        } else if (status.currentFileSize > 0) {
                            // Only computed when the size is known, which also keeps the division
                            // off zero.
                            currentDownloaded =
                                status.currentFileDownloadedSize.toFloat() / status.currentFileSize.toFloat()
                            // Clamped so one file never reports more than its own share of the
                            // total.
                            if (currentDownloaded > 1f) {
                                currentDownloaded = 1f
                            }
                        }
                        operation.onProgress(collected + currentDownloaded * itemShare)
                    },
                    onError = { t ->
                        operation.onDownloadError(t)
                    },
                    onComplete = {
                        operation.onDownloadComplete()
                    }
                )
            }
            is ItemsSelected -> {
                App.photoManager.timeline.addToFavorites(operation.items).completable.subscribeBy(
                    onComplete = {
                        operation.onAddedSuccess()
                    },
                    onError = {
                        operation.onAddedError(it)
                    }
                )
            }
            is ItemsAdded -> {
                App.photoManager.timeline.removeFromFavorites(operation.items).completable.subscribeBy(
                    onComplete = {
                        operation.onRemovedSuccess()
                    },
                    onError = {
                        operation.onRemovedError(it)
                    }
                )
            }
            is TimelineItemsSelected -> {
                // The same list is filled by onExportStatus and then handed to onExported on
                // completion.
                val files = mutableListOf<String>()
                // Kept in a variable because the export handle is passed to onExportStatus with
                // each status.
                val photos = operation.timeline.exportPhotos(operation.items)
                photos.statusObservable.subscribeBy(
                    onError = { error ->
                        operation.onExportError(error)
                    },
                    onComplete = {
                        operation.onExported(files)
                    },
                    onNext = { status ->
                        operation.onExportStatus(status, files, photos)
                    }
                )
            }
            is AddMediaToAlbum -> {
                operation.albums.addPhotos(
                    operation.albumId,
                    operation.mediaIds,
                    operation.mediaUris,
                    operation.replaceExisting
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onAddedSuccess()
                    },
                    onError = {
                        operation.onAddedError(it)
                    }
                )
            }
            is SharedAlbumLink -> {
                operation.share.createSharedLink(
                    operation.albumItem.id,
                    operation.configuration
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onSharedSuccess(it)
                    },
                    onError = {
                        operation.onSharedError(it)
                    }
                )
            }
            is SharedLinkConfigure -> {
                operation.share.editSharedLink(
                    operation.linkId,
                    operation.configuration
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onEditSuccess(it)
                    },
                    onError = {
                        operation.onEditError(it)
                    }
                )
            }
            is SharedLinkLoaded -> {
                // The API deletes a list of links, so the single link id is wrapped.
                operation.share.deleteSharedLinks(listOf(operation.linkId)).completable.subscribeBy(
                    onComplete = {
                        operation.onDeleteComplete()
                    },
                    onError = {
                        operation.onDeleteError(it)
                    }
                )
            }
            is SharedLinkItems -> {
                operation.share.createSharedLink(
                    operation.items,
                    operation.configuration
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onSharedSuccess(it)
                    },
                    onError = {
                        operation.onSharedError(it)
                    }
                )
            }
            is AlbumItemRename -> {
                // A null name is passed as an empty string; the album keeps its current type.
                operation.albums.editAlbum(
                    operation.albumItem.id, operation.name ?: "",
                    operation.albumItem.type
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onRenameSuccess(it)
                    },
                    onError = {
                        operation.onRenameError(it)
                    }
                )
            }
            is AlbumMediaChange -> {
                // Always creates a SIMPLE album; a null albumId is passed as an empty string.
                operation.albums.createAlbum(
                    operation.albumId ?: "", AlbumType.SIMPLE,
                    operation.mediaIds, operation.mediaUris, operation.enabled
                ).single.subscribeBy(
                    onSuccess = {
                        operation.onCreationSuccess(it)
                    },
                    onError = {
                        operation.onCreationError(it)
                    }
                )
            }
            else -> {
                // Unknown types start no work; null tells the caller there is nothing to dispose.
                AppUtils.log("PhotosBlockingOperationHandler", "unhandled Rx operation", null)
                null
            }
        }
    }

    /**
     * Coroutine operations bypass createDisposable, so no Disposable tracks them; execute runs in
     * the main scope.
     */
    fun handleCoroutineOperation(operation: PhotosBlockingOperation) {
        scope.launch {
            operation.execute()
        }
    }

}
