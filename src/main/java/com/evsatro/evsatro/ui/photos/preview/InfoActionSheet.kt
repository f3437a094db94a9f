/*
 * Shows a bottom sheet describing one selected photo or video: its kind, description, pixel
 * dimensions with file size, and creation date. The view model is scoped to the PhotosNavFragment
 * on top of the activity's fragment stack, so the sheet reads the same selection that screen
 * holds, and the selection must be non-empty when the sheet opens.
 */
package com.evsatro.evsatro.ui.photos.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetPhotoPreviewActionsInfoBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import java.text.SimpleDateFormat
import java.util.Date

class InfoActionSheet : BaseBottomSheetDialogFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Resolved on first access; the cast throws if the top fragment is not a PhotosNavFragment.
     */
    val viewModel by lazy {
        ViewModelProvider(
            (requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment)
        )[PhotosRootVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SheetPhotoPreviewActionsInfoBinding.inflate(LayoutInflater.from(context), container, false)
        // Makes sure the shared view model is created before reading the current items
        viewModel
        // Only the first selected entry is shown; first() throws on an empty map.
        viewModel.selectedPhotos.values.first().let {
            binding.title.text = getString(if (it.mediaType == PhotoItem.MediaType.PHOTO) R.string.common_photo else R.string.common_video)
            binding.descriptionValue.text = it.description
            // Description, caption and divider are hidden together when the description is null or
            // blank.
            binding.descriptionValue.setVisible(!it.description.isNullOrBlank())
            binding.caption.setVisible(!it.description.isNullOrBlank())
            binding.divider.setVisible(!it.description.isNullOrBlank())
            binding.sizeValue.text = "${it.width} x ${it.height}; ${AppUtils.humanBytes(it.size)}"
            // Date interprets createdAt as epoch milliseconds.
            binding.dateValue.text = SimpleDateFormat(
                getString(R.string.date_format_to_date_long),
                AppUtils.getLocale()
            ).format(Date(it.createdAt))
        }
        return binding.root
    }
}
