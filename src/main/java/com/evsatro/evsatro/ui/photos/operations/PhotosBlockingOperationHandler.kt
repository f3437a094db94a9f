/*
 * Maps each kind of blocking photo operation to one Rx call on a service taken from the operation
 * or from App.photoManager, subscribes to it and returns that subscription to the base handler.
 * Every branch pairs the stream with handler objects built from the operation itself. Single
 * results go to onSuccess, Completable ones to onComplete, and status streams to onNext plus
 * onComplete. An operation of any other kind is logged and yields null instead of a subscription.
 * A separate entry point runs coroutine-based operations on a lazily created main-thread scope.
 */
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
import com.evsatro.evsatro.ui.utils.BlockingOperationHandler
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

object PhotosBlockingOperationHandler : BlockingOperationHandler() {

    /**
     * Created on first use by handleCoroutineOperation. MainScope runs launched work on the main
     * dispatcher under a SupervisorJob, so one failed launch does not cancel the others.
     */
    private val scope by lazy { MainScope() }

    /**
     * The returned Disposable is the live subscription. The when is complete only through its else
     * branch, so a new operation subtype falls through to log-and-null until a case is added for
     * it.
     */
    override fun createDisposable(operation: PhotosBlockingOperation): Disposable? {
        return when (operation) {
            is TrashRestore -> {
                // Restores everything in the trash, not a chosen set of items.
                operation.timelineTrash.restoreAll().single.subscribeBy(
                    onSuccess = RestoreAllFromTrashSuccessHandler(operation),
                    onError = RestoreAllFromTrashErrorHandler(operation)
                )
            }
            is TimelineTrashLoad -> {
                // Empties the whole trash through empty().
                operation.timelineTrash.empty().single.subscribeBy(
                    onSuccess = DeleteAllFromTrashSuccessHandler(operation),
                    onError = DeleteAllFromTrashErrorHandler(operation)
                )
            }
            is TrashItemsLoaded -> {
                // Deletes only operation.items from the trash.
                operation.timelineTrash.deletePhotos(operation.items).single.subscribeBy(
                    onSuccess = DeleteFromTrashSuccessHandler(operation),
                    onError = DeleteFromTrashErrorHandler(operation)
                )
            }
            is TrashItemsDelete -> {
                // Restores only operation.items from the trash.
                operation.timelineTrash.restorePhotos(operation.items).single.subscribeBy(
                    onSuccess = RestoreFromTrashSuccessHandler(operation),
                    onError = RestoreFromTrashErrorHandler(operation)
                )
            }
            is TimelineItemsLoaded -> {
                operation.timeline.deletePhotos(operation.items).single.subscribeBy(
                    onSuccess = DeleteFromTimelineSuccessHandler(operation),
                    onError = DeleteFromTimelineErrorHandler(operation)
                )
            }
            is AlbumItemsAdded -> {
                // Removes the items from the album with albumId; the album itself stays.
                operation.albums.deletePhotos(operation.albumId, operation.items).single.subscribeBy(
                    onSuccess = DeleteFromAlbumSuccessHandler(operation),
                    onError = DeleteFromAlbumErrorHandler(operation)
                )
            }
            is AlbumsLoaded -> {
                // Deletes whole albums. The Completable carries no value, so success arrives
                // through onComplete.
                operation.albums.deleteAlbums(operation.albumList).completable.subscribeBy(
                    onComplete = DeleteAlbumsNoResultHandler(operation),
                    onError = DeleteAlbumsErrorHandler(operation)
                )
            }
            is ItemsRemoved -> {
                // Copies from the family timeline to the other cloud. The ItemsRestored case below
                // goes the other way, starting from the personal timeline.
                App.photoManager.getFamilyTimeline().copyToAnotherCloud(
                    operation.items
                ).single.subscribeBy(
                    onSuccess = CopyToPersonalSuccessHandler(operation),
                    onError = CopyToPersonalErrorHandler(operation)
                )
            }
            is ItemsRestored -> {
                App.photoManager.getTimeline().copyToAnotherCloud(
                    operation.items
                ).single.subscribeBy(
                    onSuccess = CopyToFamilySuccessHandler(operation),
                    onError = CopyToFamilyErrorHandler(operation)
                )
            }
            is FolderItemsImported -> {
                // Each downloaded item takes an equal share of the 0..100 progress; the counters
                // live across the status emissions of this one download.
                operation.timeline.downloadPhotos(
                    operation.items,
                    operation.folder
                ).statusObservable.subscribeBy(
                    onNext = DownloadToPhoneProgressHandler(
                        operation,
                        1.0f / operation.items.size,
                        Ref.IntRef(),
                        Ref.FloatRef(),
                        Ref.FloatRef(),
                    ),
                    onError = DownloadToPhoneErrorHandler(operation),
                    onComplete = DownloadToPhoneNoResultHandler(operation)
                )
            }
            is ItemsSelected -> {
                // Adds to favorites on the personal timeline; ItemsAdded below removes from
                // favorites the same way.
                App.photoManager.getTimeline().addToFavorites(operation.items).completable.subscribeBy(
                    onComplete = AddToFavoritesNoResultHandler(operation),
                    onError = AddToFavoritesErrorHandler(operation)
                )
            }
            is ItemsAdded -> {
                App.photoManager.getTimeline().removeFromFavorites(operation.items).completable.subscribeBy(
                    onComplete = RemoveFromFavoritesNoResultHandler(operation),
                    onError = RemoveFromFavoritesErrorHandler(operation)
                )
            }
            is TimelineItemsSelected -> {
                // One list shared by the status and completion handlers. Whatever the status
                // handler adds during the export is visible when onComplete fires, and a new list
                // per operation keeps exports apart.
                val files = mutableListOf<String>()
                // Kept in a local because its status stream is subscribed here and the same object
                // is also handed to the status handler.
                val photos = operation.timeline.exportPhotos(operation.items)
                photos.statusObservable.subscribeBy(
                    onError = ExportPhotosErrorHandler(operation),
                    onComplete = ExportPhotosSuccessHandler(operation, files),
                    onNext = ExportPhotosStatusHandler(files, operation, photos)
                )
            }
            is AddMediaToAlbum -> {
                // Media are passed both as ids and as URIs, and replaceExisting is forwarded
                // unchanged.
                operation.albums.addPhotos(
                    operation.albumId,
                    operation.mediaIds,
                    operation.mediaUris,
                    operation.replaceExisting
                ).single.subscribeBy(
                    onSuccess = AddToAlbumSuccessHandler(operation),
                    onError = AddToAlbumErrorHandler(operation)
                )
            }
            is SharedAlbumLink -> {
                // Shares a whole album by its id. SharedLinkItems below calls createSharedLink
                // with a list of items instead.
                operation.share.createSharedLink(
                    operation.albumItem.id,
                    operation.configuration
                ).single.subscribeBy(
                    onSuccess = ShareAlbumSuccessHandler(operation),
                    onError = ShareAlbumErrorHandler(operation)
                )
            }
            is SharedLinkConfigure -> {
                operation.share.editSharedLink(
                    operation.linkId,
                    operation.configuration
                ).single.subscribeBy(
                    onSuccess = EditSharedLinkSuccessHandler(operation),
                    onError = EditSharedLinkErrorHandler(operation)
                )
            }
            is SharedLinkLoaded -> {
                // The call takes a list, so the single link id is wrapped in a one-element list.
                operation.share.deleteSharedLinks(listOf(operation.linkId)).completable.subscribeBy(
                    onComplete = DeleteSharedLinkNoResultHandler(operation),
                    onError = DeleteSharedLinkErrorHandler(operation)
                )
            }
            is SharedLinkItems -> {
                operation.share.createSharedLink(
                    operation.items,
                    operation.configuration
                ).single.subscribeBy(
                    onSuccess = SharePhotosSuccessHandler(operation),
                    onError = SharePhotosErrorHandler(operation)
                )
            }
            is AlbumItemRename -> {
                // A null name is sent as an empty string, and the album keeps its current type.
                operation.albums.editAlbum(
                    operation.albumItem.id, operation.name ?: "",
                    operation.albumItem.type
                ).single.subscribeBy(
                    onSuccess = RenameAlbumSuccessHandler(operation),
                    onError = RenameAlbumErrorHandler(operation)
                )
            }
            is AlbumMediaChange -> {
                // albumId, or an empty string when it is null, is the first createAlbum argument.
                // The type is always SIMPLE, whatever the operation holds.
                operation.albums.createAlbum(
                    operation.albumId ?: "", AlbumType.SIMPLE,
                    operation.mediaIds, operation.mediaUris, operation.enabled
                ).single.subscribeBy(
                    onSuccess = CreateAlbumSuccessHandler(operation),
                    onError = CreateAlbumErrorHandler(operation)
                )
            }
            else -> {
                // Log only. Returning null means no subscription exists for this operation.
                AppUtils.log("PhotosBlockingOperationHandler", "unhandled Rx operation", null)
                null
            }
        }
    }

    /**
     * Returns at once while the work runs later on the main thread. No Job is returned, so callers
     * cannot wait for it or cancel it.
     */
    fun handleCoroutineOperation(operation: PhotosBlockingOperation) {
        scope.launch {
            // Fully qualified because an unqualified call inside this object would resolve to this
            // member and recurse. This targets the package-level function of the same name.
            com.evsatro.evsatro.ui.photos.operations.handleCoroutineOperation(operation)
        }
    }

}
