package app.ui.feedback

import app.ui.animation.InsetsCompat
import app.ui.animation.InsetsListener
import app.ui.animation.InsetsValues
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.evsatro.evsatro.tool.DeviceInfo
import com.evsatro.evsatro.tool.UriAccess
import com.evsatro.evsatro.ui.more.feedback.FeedbackFragment
import result.ResultHandler

class FeedbackCallback(val fragment: FeedbackFragment, val mode: Int) : ResultHandler<List<Uri>>, InsetsListener {
    override fun onUrisSelected(uris: List<Uri>) {
        when (mode) {
            0 -> {
                // Mode 0 ignores an empty selection entirely.
                if (uris.isNotEmpty()) {
                    uris.forEach { UriAccess.retain(it) }
                    fragment.attachFiles(uris)
                }
            }
            else -> {
                // In other modes attachFiles runs even for an empty list; only the retain step is
                // skipped.
                if (uris.isNotEmpty()) {
                    uris.forEach {
                        UriAccess.retain(it)
                    }
                }
                fragment.attachFiles(uris)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: InsetsCompat): InsetsCompat {
        // 8 is the IME insets type
        val imeInsets: InsetsValues = insets.values
        val imeVisible = imeInsets.isVisible(8)
        val keyHeight = imeInsets.getInsets(8).bottom
        val scrollView = fragment.binding.scrollView
        val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is the keyboard height minus the bottom bar height, e.g. 800 - 120 = 680 px,
        // and resets to 0 when the keyboard is hidden.
        params.bottomMargin = if (imeVisible) keyHeight - DeviceInfo.bottomBarHeight() else 0
        scrollView.layoutParams = params
        return InsetsCompat.CONSUMED
    }
}
