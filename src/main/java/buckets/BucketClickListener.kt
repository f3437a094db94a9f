package buckets

import android.view.View
import com.evsatro.evsatro.ui.more.settings.bucket.BucketFragment

/**
 * The folders screen's buttons: [action] 0 is the toolbar's back button, any other value the
 * "upload all folders" row, which turns every folder on (or all off when all are on already) and
 * sends the changes.
 */
class BucketClickListener(
    private val fragment: BucketFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.navigateBackSafely()
            else -> {
                val adapter = fragment.adapter
                val enable = !fragment.vb.enableAllSwitch.isChecked
                fragment.vb.enableAllSwitch.isChecked = enable
                // Only the folders whose flag changes are sent.
                for (entry in adapter.buckets) {
                    if (entry.enabled != enable) {
                        entry.enabled = enable
                        adapter.getItemsToUpdate().add(entry)
                    }
                }
                adapter.notifyDataSetChanged()
                adapter.enableBuckets()
            }
        }
    }
}
