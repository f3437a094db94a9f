package cleaner

import android.view.View
import com.evsatro.evsatro.ui.cleaner.CleanerAnalyzedFragment
import com.evsatro.evsatro.ui.cleaner.CleanerHelper
import com.evsatro.sdk.cleaner.data.CleanerType
import kotlin.jvm.internal.Ref

/**
 * A category's check box on the analysis results: selects every analyzed item of [type], or none
 * when all are selected already; then the category's size line ([selected] of [total] bytes) and
 * the clean button follow the new selection.
 */
class CleanerCheckBoxClickListener(
    private val selected: Ref.LongRef,
    private val type: CleanerType,
    private val fragment: CleanerAnalyzedFragment,
    private val total: Ref.LongRef,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val items = fragment.itemsByType[type] ?: return
        val selection = CleanerHelper.analyzedItems[type] ?: return
        val allSelected = selection.size == items.size
        selection.clear()
        if (!allSelected) selection.addAll(items)
        selected.element = selection.sumOf { it.size }
        fragment.getSizeText(type)?.text =
            CleanerHelper.formatSizeProgress(selected.element, total.element, false)
        fragment.updateSelection(type)
    }
}
