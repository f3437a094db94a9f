/*
 * Handles taps on the link-access screen. Two actions set a permission in the fragment and refresh
 * its icons, one leaves without saving, and one writes the chosen permission into the shared link
 * configuration and then leaves.
 */
package app.share.nav

import android.view.View
import com.evsatro.evsatro.ui.files.share.LinkAccessFragment
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper
import com.evsatro.sdk.files.data.SharedLinkItem

class LinkAccessClickListener(
    val fragment: LinkAccessFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> fragment.navigateBackSafely()
            1 -> {
                ShareLinkHelper.configuration.value = ShareLinkHelper.configuration.value.copy(
                    permission = fragment.permission!!
                )
                fragment.navigateBackSafely()
            }
            2 -> {
                fragment.permission = SharedLinkItem.Permission.VIEW_ONLY
                fragment.updatePermissionIcons()
            }
            else -> {
                fragment.permission = SharedLinkItem.Permission.ALLOW_EDITING
                fragment.updatePermissionIcons()
            }
        }
    }
}
