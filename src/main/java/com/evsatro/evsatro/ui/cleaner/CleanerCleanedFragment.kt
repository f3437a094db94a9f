/*
 * Shows the outcome of a clean-up. It reads the current value of each cleaner's stateFlow once,
 * without collecting, so later state changes do not update this view. Sizes of the items in every
 * Cleaned state are summed for the headline text, then one text row is added per cleaner whose
 * cleaned items total more than zero. The button runs CleanerHelper.analyze(false) behind the
 * storage-permission gate from the base class.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCleanerCleanedBinding
import app.binding.TextRowBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.CleanerType

class CleanerCleanedFragment : CleanerBaseFragment() {

    @get:LayoutRes
    override val contentLayoutRes: Int get() = R.layout.fragment_cleaner_cleaned

    private val vb: FragmentCleanerCleanedBinding by viewBinding(FragmentCleanerCleanedBinding::bind)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.button.setOnClickListener {
            withStoragePermission { CleanerHelper.analyze(false) }
        }
        // Example: APK Cleaned with items of 2 MB and 3 MB, PHOTO Cleaned with no items, DOWNLOAD
        // in another state. The total becomes 5 MB, and only an APK row is added below.
        var totalSize = 0L
        CleanerHelper.getCleaners().forEach { (_, cleaner) ->
            val state = cleaner.stateFlow.value
            if (state is CleanerState.Cleaned<*>) {
                state.items.forEach { totalSize += it.size }
            }
        }
        vb.textView.text = getString(R.string.cleaner_done, AppUtils.formatSize(totalSize))
        // A second pass over the same snapshot recomputes each cleaner's own sum for its row.
        CleanerHelper.getCleaners().forEach { (type, cleaner) ->
            val state = cleaner.stateFlow.value
            if (state is CleanerState.Cleaned<*>) {
                var catSize = 0L
                state.items.forEach { catSize += it.size }
                // Cleaned states with an empty item list, or items summing to zero, get no row.
                if (catSize > 0) {
                    val row = TextRowBinding.inflate(layoutInflater)

                    // Any cleaner type outside these four is labelled with the literal fallback
                    // text.
                    val typeTitle = when (type) {
                        CleanerType.APK -> {
                            getString(R.string.app_apk)
                        }

                        CleanerType.DOWNLOAD -> {
                            getString(R.string.cleaner_downloads)
                        }

                        CleanerType.PHOTO -> {
                            getString(R.string.cleaner_photos)
                        }

                        CleanerType.THUMBNAIL -> {
                            getString(R.string.cleaner_thumbnails)
                        }

                        else -> {
                            "Unknown"
                        }
                    }

                    (row.textView as TextView).text = "$typeTitle - ${AppUtils.formatSize(catSize)}"

                    // Rows are appended in the order getCleaners() yields its entries.
                    vb.container.addView(row.root)
                }
            }
        }
    }
}
