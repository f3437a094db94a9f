package com.evsatro.evsatro.ui.photos.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.photos.ui.ShareActionSheetArgs
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetActionBinding
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment
import com.evsatro.evsatro.ui.utils.setVisible

class ShareActionSheet : BaseBottomSheetDialogFragment() {
    private val navArgs: ShareActionSheetArgs by navArgs<ShareActionSheetArgs>()

    /**
     * Shares PhotosRootVM with the top PhotosNavFragment. The cast throws if the top fragment is
     * another type.
     */
    private val vm: PhotosRootVM by lazy {
        (requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment).run {
            ViewModelProvider(this)[PhotosRootVM::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: SheetActionBinding = SheetActionBinding.inflate(
            LayoutInflater.from(context), container,
            false
        )

        vm.run {
            // True if any selected photo has no backendId (not uploaded yet). In that case the link
            // button is hidden below.
            val hasFailed = selectedPhotos.any { it.value.backendId == null }
            val showHeader = navArgs.showHeader
            binding.titleView.setVisible(showHeader)
            binding.border.setVisible(showHeader)
            if (showHeader) {
                // The selection count is both the title text and the plural selector and argument.
                // For example, 3 photos show "3" plus the plural form for 3.
                with(selectedPhotos.size) {
                    binding.capTitleView.text = this.toString()
                    binding.capSubTitleView.text = resources.getQuantityString(
                        R.plurals.items_upload_failed,
                        this,
                        this
                    )
                }
            }

            binding.fromCameraBtn.setVisible(!hasFailed)

            // Sends the selected photos to another app (export) first, then closes the sheet.
            binding.clearBtn.setOnClickListener {
                shareSelected()
                dismiss()
            }
            binding.fromCameraBtn.setOnClickListener {
                // Opens the selected photos' link screen from the sheet's view, then dismisses. The
                // view exists once a click can happen.
                onRetry(requireView())
                dismiss()
            }
        }
        return binding.root
    }

    companion object {
        const val defaultIndex = 0
    }
}
