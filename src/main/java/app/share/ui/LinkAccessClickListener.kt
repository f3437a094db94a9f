/*
 * Handles the clicks on the link access screen by kind: 0 goes back, 1 saves, 2 selects view only,
 * and any other value selects allow editing.
 */
package app.share.ui

import android.view.View
import com.evsatro.evsatro.ui.photos.share.LinkAccessFragment
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem

class LinkAccessClickListener(
    @JvmField val fragment: LinkAccessFragment,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // cancel
                fragment.navigateBackSafely()
            }
            1 -> {
                // save
                ShareLinkHelper.configState.value =
                    ShareLinkHelper.configState.value.copy(permission = fragment.permission!!)
                fragment.navigateBackSafely()
            }
            2 -> {
                // set link access view only
                fragment.permission = SharedLinkItem.Permission.VIEW_ONLY
                // Picking an option only updates the fragment and its views; nothing is stored
                // until save.
                fragment.updatePermissionViews()
            }
            else -> {
                // set link access allow editing
                fragment.permission = SharedLinkItem.Permission.ALLOW_EDITING
                fragment.updatePermissionViews()
            }
        }
    }
}
