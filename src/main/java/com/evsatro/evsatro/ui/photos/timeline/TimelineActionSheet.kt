/*
 * Builds a bottom-sheet menu of actions for the photos currently selected in the timeline,
 * deciding which rows to show from the album's ownership and sharing, the inherited fullScreen
 * flag, the selection held in PhotosRootVM and a stored preference. Options arrive in the argument
 * bundle and are read in onCreate, before onCreateView uses them. The view model is taken from the
 * top PhotosNavFragment, so the sheet sees that screen's selection. Every row gets a
 * TimelineActionClickListener (or one of the two family listeners) bound to this sheet with its
 * own integer code, 0 through 9. Family rows are set again on each session state emitted while the
 * view is started.
 */
package com.evsatro.evsatro.ui.photos.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.isVisible
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.upload.data.UploadState
import databinding.TimelineActionsBinding
import com.evsatro.evsatro.ui.utils.isVisible
import app.family.nav.FamilyNotCreated
import app.photos.ui.TimelineActionClickListener
import handlers.FamilyInviteClickListener
import callbacks.ActionSheetClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TimelineActionSheet : BaseBottomSheetDialogFragment() {

    @JvmField
    var albumItem: AlbumItem? = null

    private var titleText: String? = null

    @JvmField
    var flashbacksMode: Boolean = false

    @JvmField
    var showSimilarPhotoActions = false

    private val viewModel by lazy {
        // Scoped to the top PhotosNavFragment, so it is the same PhotosRootVM instance that screen
        // uses; lazy creation defers the lookup until first use, when the activity is attached.
        ViewModelProvider(getNavFragment())[PhotosRootVM::class.java]
    }

    /**
     * Requires the activity's top fragment to be a PhotosNavFragment; any other fragment makes the
     * cast throw ClassCastException.
     */
    fun getNavFragment(): PhotosNavFragment =
        requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        albumItem = arguments?.getParcelable("album_item")
        titleText = arguments?.getString("title_text")
        // getBoolean(key) already yields false for a missing key, so the elvis default only
        // matters when there is no argument bundle at all.
        flashbacksMode = arguments?.getBoolean("flashbacks_mode") ?: false
        showSimilarPhotoActions = arguments?.getBoolean("show_similar_photo_actions", false) ?: false
    }


    /** What the similar-photos row runs; set by the screen that opens the sheet. */
    var viewModelFactory: (() -> Unit)? = null

    val rootVm: PhotosRootVM get() = viewModel

    private lateinit var b: TimelineActionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingInflater = LayoutInflater.from(requireContext())
        b = TimelineActionsBinding.inflate(bindingInflater, container, false)
        // The counter row is shown only when no title was passed; with a title it is hidden and
        // the title takes its text instead.
        b.actionFamilyLeave.setVisible(titleText.isNullOrEmpty())
        if (b.actionFamilyLeave.isVisible) {
            val size = viewModel.selectedPhotos.size
            // With 3 photos selected the counter reads "3" and the label is the plural form for
            // quantity 3.
            b.actionFamilyLeave.text = size.toString()
            b.actionFamilyLeaveText.text =
                resources.getQuantityString(R.plurals.selection_photo_s_photos, size, size)
        } else {
            b.actionFamilyLeaveText.text = titleText
        }
        b.actionCastToDevice.setOnClickListener(TimelineActionClickListener(this, 0))

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle starts collecting at STARTED and cancels at STOPPED, and
                // collectLatest drops the work for an older state once a new one arrives.
                PhotosHelper.sessionStateFlow.collectLatest {
                    if(viewModel.isPersonalInstance()) {
                        b.actionCreateFamily.setVisible(false)
                        // In a personal instance the invite row is hidden only for another user's
                        // album, and its listener is given the state value just emitted.
                        b.familyInvite.setVisible(!isForeignAlbum())
                        b.familyInvite.setOnClickListener(FamilyInviteClickListener(this@TimelineActionSheet, it))
                    } else {
                        if (it is FamilyNotCreated) {
                            setupToolbar()
                        } else {
                            b.familyInvite.setVisible(false)
                            // Create-family is offered only when there is no album or the album is
                            // the user's own.
                            b.actionCreateFamily.setVisible(albumItem == null || albumItem!!.isMyOwn)
                            b.actionCreateFamily.setOnClickListener(ActionSheetClickListener(3, this@TimelineActionSheet))
                        }

                    }
                }
            }
        }
        b.actionSelectedFamilyTimeline.setVisible(isForeignAlbum() && !fullScreen)
        if (b.actionSelectedFamilyTimeline.isVisible) {
            b.actionSelectedFamilyTimeline.setOnClickListener(
                TimelineActionClickListener(this, 1)
            )
        }

        // Any selected item whose upload state is neither DONE nor UPLOADING counts as an error;
        // an empty selection gives false.
        val hasUploadError = viewModel.selectedPhotos.values.any {
            (it.uploadState != UploadState.DONE)
                    && (it.uploadState != UploadState.UPLOADING)
        }
        b.actionRetryUploading.setVisible(hasUploadError)

        b.actionRetryUploading.setOnClickListener(TimelineActionClickListener(this, 2))

        b.showSimilarPhotoActions.setVisible(
            !isForeignAlbum()
                    && Prefs2.prefs.getBoolean("enable_search_similar_photos", false)
                    && !showSimilarPhotoActions
                    && fullScreen
                    && viewModel.selectedPhotos.size == 1 && viewModel.selectedPhotos.values.first().mediaType == PhotoItem.MediaType.PHOTO
        )
        b.showSimilarPhotoActions.setOnClickListener(TimelineActionClickListener(this, 3))

        // Shown when at least one selected item already has a backend id
        val hasSynced = viewModel.selectedPhotos.values.any {
            // In full screen on another user's album this predicate is false for every item, so
            // the row stays hidden whatever the backend ids are.
            !it.backendId.isNullOrEmpty() && !(fullScreen && isForeignAlbum())
        }
        b.actionSync.setVisible(hasSynced)
        b.actionSync.setOnClickListener(TimelineActionClickListener(this, 4))

        if (viewModel.isPersonalInstance()) {
            if (albumItem == null || albumItem!!.isMyOwn) {
                // With two photos selected and one already favourite, any() is true, so the
                // add-to-favourites row is offered; the remove row appears only when all are
                // favourite.
                val isNotFavourites = viewModel.selectedPhotos.values.any { !it.isFavorite }

                if (isNotFavourites) {
                    b.actionSelectedToFavourite.setVisible(!fullScreen)
                    b.actionSelectedToFavourite.setOnClickListener(
                        TimelineActionClickListener(this, 5)
                    )
                } else {
                    b.actionSelectedToNotFavourite.setVisible(!fullScreen)
                    b.actionSelectedToNotFavourite.setOnClickListener(
                        TimelineActionClickListener(this, 6)
                    )
                }
            }
        }

        // An address album never shows the cover action; a foreign album shared for edit always
        // does, even in full screen; an own album does outside full screen unless it is the
        // favourites smart album; no album gives false.
        val isShowAlbumCoverAction = if (PhotosHelper.isAddressAlbum(albumItem)) {
            false
        } else if (
            albumItem != null &&
            albumItem?.isMyOwn == false &&
            albumItem?.isSharedForEdit == true
        ) {
            true
        } else if ((albumItem?.isMyOwn == true) && !fullScreen) {
            (albumItem?.smartAlgorithm != AlbumItem.SmartAlgorithm.FAVORITES)
        } else false
        b.actionChangeAlbumCover.setVisible(isShowAlbumCoverAction)
        b.actionChangeAlbumCover.setOnClickListener(TimelineActionClickListener(this, 7))

        // Move is hidden for foreign and address albums, and in full screen it appears only when
        // the similar-photos flag was passed.
        b.actionSelectedAlbumTimelineMove.setVisible(
            !isForeignAlbum()
                    && !PhotosHelper.isAddressAlbum(albumItem)
                    && (!fullScreen || showSimilarPhotoActions)
        )
        b.actionSelectedAlbumTimelineMove.setOnClickListener(TimelineActionClickListener(this, 8))

        if (fullScreen) {
            b.actionAsViewed.setVisible(true)

            // Requires a non-empty selection in full screen; with none, first() throws
            // NoSuchElementException.
            val isPhoto =
                viewModel.selectedPhotos.values.first().mediaType == PhotoItem.MediaType.PHOTO
            b.actionAsViewedText.text =
                getString(if (isPhoto) R.string.as_viewed_photo else R.string.action_as_viewed_video)
            b.actionAsViewed.setOnClickListener(TimelineActionClickListener(this, 9))
        }

        return b.root
    }

    /** Without a family there is nothing to copy to or from, so the family rows stay hidden. */
    fun setupToolbar() {
        b.familyInvite.setVisible(false)
        b.actionCreateFamily.setVisible(false)
    }

    /**
     * A null album counts as not foreign.
     */
    private fun isForeignAlbum() = (albumItem != null && !albumItem!!.isMyOwn)

    companion object {

        const val DEFAULT_MODE = 0
    }
}
