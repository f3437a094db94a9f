/*
 * Serves a FeedbackFragment both as the receiver of picked document URIs and as the window-insets
 * listener for its scroll view. Picked URIs get persistable permission before they are attached.
 * Inset changes set the scroll view's bottom margin so it clears the keyboard.
 */
package app.ui.feedback

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.evsatro.evsatro.tool.PermissionUtils
import com.evsatro.evsatro.tool.sysNavBarHeight
import com.evsatro.evsatro.ui.more.feedback.FeedbackFragment

class FeedbackCallback(val fragment: FeedbackFragment, val mode: Int) : ActivityResultCallback<List<Uri>>, OnApplyWindowInsetsListener {
    override fun onActivityResult(uris: List<Uri>) {
        when (mode) {
            0 -> {
                // Mode 0 ignores an empty result, while other modes still call attachFiles with
                // the empty list.
                if (uris.isNotEmpty()) {
                    uris.forEach { PermissionUtils.takePersistablePermission(it) }
                    fragment.attachFiles(uris)
                }
            }
            else -> {
                if (uris.isNotEmpty()) {
                    uris.forEach {
                        PermissionUtils.takePersistablePermission(it)
                    }
                }
                fragment.attachFiles(uris)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The keyboard (IME) insets
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val scrollView = fragment.vb.scrollView
        val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 900-pixel keyboard inset and a 120-pixel navigation bar give a margin of
        // 780; a hidden keyboard gives 0.
        params.bottomMargin = if (imeVisible) keyHeight - sysNavBarHeight else 0
        scrollView.layoutParams = params
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
