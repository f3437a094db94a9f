package com.evsatro.evsatro.ui.files.fragments

import com.google.android.material.appbar.AppBarLayout

/**
 * Drag callback that refuses every drag, so the AppBarLayout cannot be dragged by touching it
 * directly.
 */
class NonScrollingAppBarBehavior : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
