/*
 * Shows the sheet_photos_similar_enable_autoupload bottom sheet with its toggle pre-checked, and
 * closes it when the label, options row or container is tapped. The view model is fetched lazily
 * from the activity's top fragment, so it is scoped to that PhotosNavFragment rather than to this
 * sheet.
 */
package com.evsatro.evsatro.ui.photos.similar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetPhotosSimilarEnableAutouploadBinding
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment

class SimilarAutouploadSheet : BaseBottomSheetDialogFragment() {
    /**
     * Resolved on first access; the cast throws if the top fragment is not a PhotosNavFragment at
     * that moment.
     */
    val vm: PhotosRootVM by lazy {
        (requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment).run {
            ViewModelProvider(this)[PhotosRootVM::class.java]
        }
    }

    /**
     * Binds the view that onCreateView inflates, so it is only usable once that view exists.
     */
    private val vb: SheetPhotosSimilarEnableAutouploadBinding by viewBinding(
        SheetPhotosSimilarEnableAutouploadBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sheet_photos_similar_enable_autoupload, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss still closes the sheet if the host's state has already been
        // saved.
        vb.labelView.setOnClickListener { dismissAllowingStateLoss() }
        vb.toggle.isChecked = true
        vb.options.setOnClickListener { dismissAllowingStateLoss() }
        vb.container.setOnClickListener { dismissAllowingStateLoss() }
    }
}
