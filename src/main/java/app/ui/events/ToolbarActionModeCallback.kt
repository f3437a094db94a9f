/*
 * Action-mode callback whose only work happens when the mode ends: it restores the fragment's
 * toolbar, floating action button and bottom navigation, then signals completion through
 * onComplete.
 */
package app.ui.events

import android.view.Gravity
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseNavFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.view.ActionMode
import android.view.Menu
import androidx.core.view.children

class ToolbarActionModeCallback(
    private val fragment: BaseNavFragment,
    private val onComplete: () -> Unit,
) : ActionMode.Callback {
    override fun onDestroyActionMode(host: ActionMode) {
        fragment.toolbar?.let {
            // Show all toolbar children again
            for (v in it.children) {
                v.setVisible(true)
            }

            // A null or false value leaves the scroll flags unchanged; when the value is true, the
            // toolbar scrolls away, returns on any downward scroll and snaps fully in or out.
            if (fragment.bottomNavEnabled == true) {
                (it.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
        }

        // A missing activity, a missing fab or layout params other than CoordinatorLayout's each
        // skip the gravity change through the safe calls and safe cast.
        fragment.activity?.let {
            (it.findViewById<FloatingActionButton>(R.id.fab)?.layoutParams as? CoordinatorLayout.LayoutParams)?.gravity = Gravity.TOP
        }

        fragment.navigationHost = null
        fragment.showBottomNavByDefault()

        // onComplete runs last, after the toolbar, fab and navigation have been restored.
        onComplete()
    }

    /**
     * Create, prepare and item clicks always return true and do no other work.
     */
    override fun onCreateActionMode(host: ActionMode, menu: Menu): Boolean {
        return true
    }

    override fun onPrepareActionMode(host: ActionMode, menu: Menu): Boolean {
        return true
    }

    override fun onActionItemClicked(host: ActionMode, item: MenuItem): Boolean {
        return true
    }
}
