package sizing

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsatro.evsatro.ui.photos.wizard.PhotosWizardActionSheet

/**
 * Runs once the photos wizard's phone mock-up ([container]) is laid out: measures the three page
 * labels of its top bar, writing each label's width into [widthOffsets] and its start offset into
 * [containerOffsets] (page order: search, timeline, albums), then puts the highlight [pickView]
 * under the label of the page on show. Offsets are taken inside the top bar that holds the highlight,
 * so the mock-up's start margin ([containerStartMargin]) does not enter them. Only kind 1 (the
 * photos wizard) exists.
 */
class LayoutSizeListener(
    private val container: View,
    private val widthOffsets: Array<Int>,
    private val sheet: PhotosWizardActionSheet,
    private val containerOffsets: Array<Int>,
    private val containerStartMargin: Int,
    private val pickLm: ConstraintLayout.LayoutParams,
    private val pickView: View,
    private val kind: Int,
) : Runnable {

    override fun run() {
        if (kind != 1 || !container.isLaidOut) return
        val binding = sheet.binding
        val labels: List<TextView> = listOf(binding.topBtnSearch, binding.topBtnTimeline, binding.topBtnAlbums)
        val barLeft = IntArray(2).also { binding.phoneTopBar.getLocationInWindow(it) }[0]
        labels.forEachIndexed { index, label ->
            val labelLeft = IntArray(2).also { label.getLocationInWindow(it) }[0]
            widthOffsets[index] = label.width
            containerOffsets[index] = labelLeft - barLeft
        }
        val page = binding.pager.currentItem.coerceIn(0, labels.size - 1)
        pickLm.width = widthOffsets[page]
        pickView.layoutParams = pickLm
        pickView.translationX = containerOffsets[page].toFloat()
    }
}
