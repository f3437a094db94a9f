package listeners

import android.view.View
import com.evsatro.evsatro.ui.photos.timeline.TimelineFilterActionSheet
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter

/**
 * A row of the timeline filter sheet: 0 all, 1 uploaded, 2 not uploaded, 3 favourites, 4 photos,
 * 5 videos. The chosen filter replaces the current one and the sheet closes.
 */
class FilterClickListener(
    private val sheet: TimelineFilterActionSheet,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val vm = sheet.viewModel
        when (index) {
            0 -> vm.setByOtherFilter(TimelineFilter.ByOther.NOT_SET)
            1 -> vm.setByUploadStatusFilter(TimelineFilter.ByUploadStatus.UPLOADED)
            2 -> vm.setByUploadStatusFilter(TimelineFilter.ByUploadStatus.NOT_UPLOADED)
            3 -> vm.setByOtherFilter(TimelineFilter.ByOther.FAVORITES)
            4 -> vm.setByMediaTypeFilter(TimelineFilter.ByMediaType.PHOTOS)
            else -> vm.setByMediaTypeFilter(TimelineFilter.ByMediaType.VIDEOS)
        }
        sheet.dismiss()
    }
}
