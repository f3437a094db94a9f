/*
 * Bottom sheet for a trash selection that shows how many photos are selected. Its restore and
 * delete buttons use one click listener class, told apart by index 0 or 1, and both share
 * PhotosRootVM with the photos navigation fragment.
 */
package com.evsatro.evsatro.ui.photos.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.photos.search.TrashSelectedActionClickListener
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.TrashActionSheetSelectedBinding
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment

class TrashActionSheetSelected : BaseBottomSheetDialogFragment() {


    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = LayoutInflater.from(requireContext()).inflate(
            R.layout.trash_action_sheet_selected,
            container, false
        )
        val binding: TrashActionSheetSelectedBinding = TrashActionSheetSelectedBinding.bind(root)

        // The view model is shared with the photos navigation fragment on top of the activity
        val navFragment = requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment
        // The cast needs the top fragment to be a PhotosNavFragment; any other type throws
        // ClassCastException before a view is returned.
        val viewModel = ViewModelProvider(
            navFragment.viewModelStore,
            navFragment.defaultViewModelProviderFactory,
            navFragment.defaultViewModelCreationExtras
        )[PhotosRootVM::class.java]

        with(binding) {
            // Restore passes DEFAULT_INDEX, which is 0, and delete passes 1; that index is the
            // only difference between the two listeners.
            btnRestore.setOnClickListener(
                TrashSelectedActionClickListener(
                    this@TrashActionSheetSelected,
                    viewModel,
                    DEFAULT_INDEX
                )
            )
            btnDelete.setOnClickListener(
                TrashSelectedActionClickListener(
                    this@TrashActionSheetSelected,
                    viewModel,
                    1
                )
            )
            // The count shown is the size of the photos selection.
            val size = viewModel.selectedPhotos.size
            tvSelected.text = "$size"
            // The size both picks the plural form and fills the format argument, so 1 and 5 can
            // yield different strings.
            tvSelectedFiles.text = resources.getQuantityString(R.plurals.photos_selected, size, size)
        }
        return root
    }

}
