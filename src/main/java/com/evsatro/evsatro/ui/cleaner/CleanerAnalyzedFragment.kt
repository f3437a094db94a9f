/*
 * Shows the result of a storage analysis: trash items grouped by category, the total reclaimable
 * size, device storage usage and a clean button. onCreate must run before onViewReady, because it
 * fills itemsByType and totalSize from every cleaner whose state is Analyzed with a non-empty item
 * list. The current selection is kept in CleanerHelper.analyzedItems, keyed by CleanerType, and
 * this fragment reads it to set checkbox states, per-category size labels and the clean button.
 * Clicks are handled by listener classes that receive this fragment together with a numeric code
 * or a type.
 */
package com.evsatro.evsatro.ui.cleaner

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import by.kirich1409.viewbindingdelegate.viewBinding
import cleaner.CleanerCheckBoxClickListener
import app.cleaner.CleanerAnalyzedClickListener as CleanerTypeClickListener
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentCleanerAnalyzedBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.view.CheckBoxState
import com.evsatro.evsatro.ui.view.CustomCheckBox
import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashItem
import com.google.android.material.appbar.MaterialToolbar
import kotlin.jvm.internal.Ref

class CleanerAnalyzedFragment : CleanerBaseFragment() {
    override val layoutId = R.layout.fragment_cleaner_analyzed
    override val toolbarLayoutRes: Int get() = R.layout.cleaner_toolbar_default_back

    /**
     * Bound lazily from the fragment's view, so it is only usable between view creation and
     * destruction.
     */
    val vb by viewBinding(FragmentCleanerAnalyzedBinding::bind)

    override val isLightStatusBar = false

    /**
     * Sum of the sizes of every item in itemsByType, accumulated in onCreate.
     */
    var totalSize = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleaners whose state is not Analyzed, or whose list is empty, are skipped, so their type
        // gets no entry in itemsByType.
        CleanerHelper.getCleaners().forEach { (type, cleaner) ->
            (cleaner.stateFlow.value as? CleanerState.Analyzed<*>)?.items?.takeIf {
                it.isNotEmpty()
            }?.also {
                var size = 0L
                it.forEach {
                    size += it.size
                }
                itemsByType[type] = it
                totalSize += size
            }
        }
    }

    /**
     * Insertion order follows CleanerHelper.getCleaners(). It is filled in onCreate, before setupUi
     * reads it.
     */
    val itemsByType = LinkedHashMap<CleanerType, List<TrashItem>>()

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        super.onToolbarReady(toolbar)
        toolbar.findViewById<TextView?>(R.id.cleaner_analyzed_toolbar_btn_back)?.also {
            it.setText(R.string.cleaner_back)
            // Code 1 is used for the back button and code 2 for the toolbar root; the listener
            // decides what each code does.
            it.setOnClickListener(CleanerAnalyzedClickListener(this, 1))
        }
        toolbar.findViewById<View?>(R.id.cleaner_analyzed_toolbar_root)?.also {
            it.setOnClickListener(CleanerAnalyzedClickListener(this, 2))
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        vb.cleanButton.setOnClickListener(CleanerAnalyzedClickListener(this, 0))
        // The total is shown with two decimals
        val sizeFormat = getString(R.string.format_gb)
        // For a format such as "%.1f", the character after the first dot becomes "2", giving
        // "%.2f".
        val dotIndex = sizeFormat.indexOf('.')
        val totalSizeStr =
            AppUtils.formatSize(totalSize, sizeFormat.replaceRange(dotIndex + 1, dotIndex + 2, "2")).split(" ")
        vb.totalSizeValue.text = totalSizeStr[0]
        vb.totalSizeUnit.text = totalSizeStr[1]
        val storageInfo = AppUtils.getStorageInfo(logTag)
        val space = getString(
            R.string.storage_used_of_total,
            AppUtils.formatSize(storageInfo.used, getString(R.string.format_gb), 1000L),
            AppUtils.formatSize(storageInfo.total, getString(R.string.format_gb_only), 1000L)
        )
        // Float division; for used 48e9 and total 64e9 this gives 75.0, and the progress bar below
        // gets 75.
        val memoryPercentage = (storageInfo.used.toFloat() * 100f) / storageInfo.total
        vb.storageActualText.text = getString(R.string.text_occupied_memory, space, memoryPercentage)
        vb.storageActualProgress.progress = memoryPercentage.toInt()

        with(vb.storageActualProgress) {
            // Runs once just before the next draw, after layout has happened.
            doOnPreDraw {
                vb.storageCleanableProgress.progress =
                    ((storageInfo.used - totalSize) * 100f / storageInfo.total).toInt()
            }
        }

        CleanerHelper.getCleaners().keys.forEach { type ->
            getLayout(type).setVisible(!(itemsByType[type].isNullOrEmpty()))
            val total = Ref.LongRef()
            itemsByType[type]?.forEach {
                total.element += it.size
            }
            if (total.element > 0L) {
                val selected = Ref.LongRef()
                // Throws if analyzedItems has no entry for a type that has items here.
                CleanerHelper.analyzedItems[type]!!.forEach {
                    selected.element += it.size
                }
                getSizeText(type)?.text = CleanerHelper.formatSizeProgress(selected.element, total.element, false)
                updateSelection(type)
                // The LongRef holders are passed by reference, not as copied values.
                getCheckBox(type)?.setOnClickListener(CleanerCheckBoxClickListener(selected, type, this, total))

                // THUMBNAIL and PHOTO rows use mode 1; every other shown row uses mode 0.
                if (type == CleanerType.THUMBNAIL || type == CleanerType.PHOTO) {
                    getLayout(type)?.setOnClickListener(CleanerTypeClickListener(this, type, 1))
                } else {
                    getLayout(type)?.setOnClickListener(CleanerTypeClickListener(this, type, 0))
                }
            }
        }
    }

    /**
     * Only these four types map to views; any other type yields null, and callers skip it through
     * safe calls.
     */
    fun getCheckBox(type: CleanerType): CustomCheckBox? = when (type) {
        CleanerType.PHOTO -> vb.photoCheckBox
        CleanerType.DOWNLOAD -> vb.downloadCheckBox
        CleanerType.APK -> vb.apkCheckBox
        CleanerType.THUMBNAIL -> vb.thumbnailCheckBox
        else -> null
    }

    fun getLayout(type: CleanerType): ConstraintLayout? = when (type) {
        CleanerType.PHOTO -> vb.photoLayout
        CleanerType.DOWNLOAD -> vb.downloadLayout
        CleanerType.APK -> vb.apkLayout
        CleanerType.THUMBNAIL -> vb.thumbnailLayout
        else -> null
    }

    fun getSizeText(type: CleanerType): AppCompatTextView? = when (type) {
        CleanerType.PHOTO -> vb.photoSize
        CleanerType.DOWNLOAD -> vb.downloadSize
        CleanerType.APK -> vb.apkSize
        CleanerType.THUMBNAIL -> vb.thumbnailSize
        else -> null
    }

    fun updateSelection(type: CleanerType) {
        getCheckBox(type)?.also {
            // Compares item counts, not sizes: 5 items with 5 selected is CHECKED, with 0 is
            // UNCHECKED, with 2 is SEMICHECKED. The equality test comes first, so it wins when
            // both counts are equal.
            it.state = when {
                itemsByType[type]!!.size == CleanerHelper.analyzedItems[type]!!.size -> CheckBoxState.CHECKED
                CleanerHelper.analyzedItems[type]!!.size == 0 -> CheckBoxState.UNCHECKED
                else -> CheckBoxState.SEMICHECKED
            }
        }
        var totalSelectedSize = 0L
        // Sums the selection across all types, so the button reflects the whole selection, not
        // just the category that changed.
        CleanerHelper.analyzedItems.forEach { (_, u) ->
            u.forEach {
                totalSelectedSize += it.size
            }
        }

        vb.cleanButton.isEnabled = totalSelectedSize > 0
        vb.cleanButton.text = if (totalSelectedSize == 0L) getString(R.string.cleaner_nothing_selected) else getString(
            R.string.cleaner_button_cancel,
            AppUtils.formatSize(totalSelectedSize)
        )
    }
}
