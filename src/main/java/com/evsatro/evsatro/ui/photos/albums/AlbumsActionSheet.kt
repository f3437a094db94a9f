/*
 * Builds a bottom sheet of actions for the current album selection, which it reads from the view
 * model shared with the photos navigation fragment. The number of entries in contentCache sets the
 * header, and when exactly one album is selected its properties decide which rows show. Each row
 * gets an AlbumsActionSheetClickListener with the selected item and an action index: 0 is sort, 1
 * is shares, 2 is send email. On a non-personal instance the sheet watches the session state and
 * closes itself once it reports FamilyNotCreated.
 */
package com.evsatro.evsatro.ui.photos.albums

import app.albums.ui.AlbumsActionSheetArgs
import app.albums.ui.AlbumsActionSheetClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.getTopFragment
import androidx.core.view.isVisible
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import app.family.nav.FamilyNotCreated
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AlbumsActionSheet : BaseBottomSheetDialogFragment() {
    /**
     * This is lazy, so it is first read in onCreateView, after the activity exists; the cast
     * throws if the top fragment is not a PhotosNavFragment.
     */
    val viewModel: PhotosRootVM by lazy {
        // Shared with the photos navigation fragment on top of the activity's back stack
        val fragment = requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment
        ViewModelProvider(fragment).get(PhotosRootVM::class.java)
    }

    private val navArgs: AlbumsActionSheetArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context).inflate(2131558788, container, false)

        // Looks up a required child of the inflated layout, failing with the resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val bvSendEmail: LinearLayoutCompat = requireChild(2131361892)
        val bvSendEmailText: AppCompatTextView = requireChild(2131361897)
        val bvShares: LinearLayoutCompat = requireChild(2131361900)
        val bvSortAlbums: LinearLayoutCompat = requireChild(2131361930)
        val bvActionTitle: View = requireChild(2131362650)
        val bvInfo: LinearLayoutCompat = requireChild(2131362651)
        val bvItemCount: AppCompatTextView = requireChild(2131363055)
        val bvName: AppCompatTextView = requireChild(2131363056)
        val root = view as LinearLayoutCompat

        // An item exists only when exactly one entry is selected; with three entries it is null
        // and the single-album rows depend on that.
        val item: AlbumItem? = if (viewModel.contentCache.size == 1)
            viewModel.contentCache.values.first() as AlbumItem
        else
            null

        bvItemCount.isVisible = viewModel.contentCache.size > 1
        // The count has its own view, so substringAfter drops the text up to the first space: a
        // formatted "3 albums" becomes "albums", and text with no space is kept whole.
        if (bvItemCount.isVisible) {
            bvItemCount.text = viewModel.contentCache.size.toString()
            bvName.text =
                resources.getQuantityString(
                    2131886086,
                    viewModel.contentCache.size,
                    viewModel.contentCache.size
                )
                .substringAfter(" ")
        } else {
            // A null or blank title becomes an empty string, which hides the header below.
            bvName.text =
                (navArgs.title?.let { if (it.isNotBlank()) it else null } ?: "")
        }

        bvInfo.isVisible = bvName.text?.isNotBlank() == true
        bvActionTitle.isVisible = bvInfo.isVisible
        // The sort row gets a 16dp top margin only when the header is hidden.
        if (!bvInfo.isVisible) {
            bvSortAlbums.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                topMargin = dpToPx(16)
            }
        }

        // Listeners are set even on hidden rows and may receive a null item.
        bvSortAlbums.isVisible =
            item != null && !PhotosHelper.isSystemAlbum(item)
        bvSortAlbums.setOnClickListener(AlbumsActionSheetClickListener(this, item, 0))

        bvShares.isVisible = item != null && item.isShared
        bvShares.setOnClickListener(AlbumsActionSheetClickListener(this, item, 1))

        // Send email shows for any multi-selection, or for a single album the user owns.
        bvSendEmail.isVisible = item == null || item.isMyOwn
        bvSendEmailText.text = if (navArgs.myPublicLinksMode)
            AppUtils.getPluralString(2131886080, viewModel.contentCache.size)
        else
            getString(2132017210)

        bvSendEmail.setOnClickListener(AlbumsActionSheetClickListener(this, item, 2))

        // repeatOnLifecycle starts collecting on STARTED and cancels on STOPPED, tied to the
        // view's lifecycle so it ends when the view is destroyed.
        if (!viewModel.isPersonalInstance()) {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    PhotosHelper.sessionStateFlow.collectLatest { cloudState ->
                        if (cloudState is FamilyNotCreated) {
                            setupToolbar()
                        }
                    }
                }
            }
        }
        return root
    }

    /** Without a family cloud there are no family albums left to act on. */
    fun setupToolbar() = dismiss()
}
