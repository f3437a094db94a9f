package app.ui.events

import android.view.Gravity
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.BaseNavFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import l.a_2
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder

class ToolbarActionModeCallback(
    private val fragment: BaseNavFragment,
    private val onComplete: () -> Unit,
) : a_2 {
    /**
     * Runs when the action mode ends. It restores the toolbar children, scroll flags, FAB gravity
     * and bottom navigation, and calls onComplete last.
     */
    override fun c(host: ActionMode) {
        fragment.toolbar?.let {
            // Show all toolbar children again
            for (v in com.bumptech.glide.c_2.L(it)) {
                v.setVisible(true)
            }

            // Scroll flags are restored only when bottom navigation is enabled; a null value
            // counts as disabled.
            if (fragment.bottomNavEnabled == true) {
                (it.layoutParams as I8.c_2).a =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
        }

        fragment.activity?.let {
            (it.findViewById<FloatingActionButton>(R.id.fab)?.layoutParams as? CoordinatorLayout.LayoutParams)?.c = Gravity.TOP
        }

        fragment.navigationHost = null
        BaseFragment.showBottomNavByDefault(fragment, false, 3)

        onComplete()
    }

    /**
     * a, b and d always return true and do no other work.
     */
    override fun a(host: ActionMode, menu: MenuBuilder): Boolean {
        return true
    }

    override fun b(host: ActionMode, menu: MenuBuilder): Boolean {
        return true
    }

    override fun d(host: ActionMode, item: MenuItem): Boolean {
        return true
    }
}
