/*
 * Bottom sheet that lists the timeline filter options. It marks the active option with a check
 * icon and gives each option row a FilterClickListener with a row index. The active filter is read
 * from PhotosRootVM. That view model is taken from the top fragment of the activity's fragment
 * manager, which must be a PhotosNavFragment, so the sheet shares that fragment's state. On
 * non-personal instances the upload-status and favorites rows are hidden and get no listener.
 */
package com.evsatro.evsatro.ui.photos.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import listeners.FilterClickListener
import androidx.viewbinding.ViewBindings

class TimelineFilterActionSheet :
    BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Equals the index that the "all" row passes to its FilterClickListener below.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * This is resolved on first access, in onCreateView. It throws ClassCastException if the top
     * fragment at that moment is not a PhotosNavFragment. Scoping the view model to that fragment
     * gives the sheet the same instance the fragment uses.
     */
    val viewModel: PhotosRootVM by lazy {
        ViewModelProvider(
            requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment
        )[PhotosRootVM::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container; the dialog places the returned root itself.
        val view = LayoutInflater.from(context).inflate(R.layout.sheet_timeline_filter, container, false)

        // Looks up a child view; the first missing one fails with its resource name
        fun required(id: Int): View {
            val found: View? = ViewBindings.findChildViewById(view, id)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val all = required(R.id.lay_all) as LinearLayoutCompat
        val allCheck = required(R.id.ic_checked_all) as AppCompatImageView
        val fav = required(R.id.lay_favorites) as LinearLayoutCompat
        val favCheck = required(R.id.ic_checked_favorites) as AppCompatImageView
        val notUploaded = required(R.id.lay_not_uploaded) as LinearLayoutCompat
        val notUploadedCheck = required(R.id.ic_checked_not_uploaded) as AppCompatImageView
        val photos = required(R.id.lay_photos) as LinearLayoutCompat
        val photosCheck = required(R.id.ic_checked_photos) as AppCompatImageView
        val uploaded = required(R.id.lay_uploaded) as LinearLayoutCompat
        val uploadedCheck = required(R.id.ic_checked_uploaded) as AppCompatImageView
        val videos = required(R.id.lay_videos) as LinearLayoutCompat
        val videosCheck = required(R.id.ic_checked_videos) as AppCompatImageView
        // The result is discarded; this only checks that the view exists and has this type.
        required(2131363056) as AppCompatTextView
        // The layout's top-level view must be a LinearLayoutCompat or this cast throws.
        val root = view as LinearLayoutCompat

        // "All" is checked only when all three filter dimensions are NOT_SET. Otherwise at most
        // one row is checked, and the first match wins in this order: videos, photos, uploaded,
        // not uploaded, favorites. For example, media VIDEOS with upload UPLOADED checks only
        // videos. If no branch matches, no row gets a check.
        if(viewModel.filterByMediaType == TimelineFilter.ByMediaType.NOT_SET &&
            viewModel.filterUploadStateFlow.value == TimelineFilter.ByUploadStatus.NOT_SET &&
            viewModel.filterByOther == TimelineFilter.ByOther.NOT_SET) {
            allCheck.setImageResource(R.drawable.checked_polygon)
        } else if(viewModel.filterByMediaType == TimelineFilter.ByMediaType.VIDEOS) {
            videosCheck.setImageResource(R.drawable.checked_polygon)
        } else if(viewModel.filterByMediaType == TimelineFilter.ByMediaType.PHOTOS) {
            photosCheck.setImageResource(R.drawable.checked_polygon)
        } else if(viewModel.filterUploadStateFlow.value == TimelineFilter.ByUploadStatus.UPLOADED) {
            uploadedCheck.setImageResource(R.drawable.checked_polygon)
        } else if(viewModel.filterUploadStateFlow.value == TimelineFilter.ByUploadStatus.NOT_UPLOADED) {
            notUploadedCheck.setImageResource(R.drawable.checked_polygon)
        } else if(viewModel.filterByOther == TimelineFilter.ByOther.FAVORITES) {
            favCheck.setImageResource(R.drawable.checked_polygon)
        }
        // The integer tells the listener which row was tapped. Indices 0 to 5 are each used once
        // in this method.
        all.setOnClickListener(FilterClickListener(this, 0))

        // Only personal instances offer upload-status and favorites filtering. Otherwise those
        // rows are hidden and left without click listeners.
        if (viewModel.isPersonalInstance()) {
            uploaded.setOnClickListener(FilterClickListener(this, 1))
            notUploaded.setOnClickListener(FilterClickListener(this, 2))
            fav.setOnClickListener(FilterClickListener(this, 3))
        } else {
            fav.setVisible(false)
            uploaded.setVisible(false)
            notUploaded.setVisible(false)
        }

        // Media-type rows are wired on every instance type.
        photos.setOnClickListener(FilterClickListener(this, 4))
        videos.setOnClickListener(FilterClickListener(this, 5))

        return root
    }
}
