/*
 * Drives BottomNavigationBehavior by hand: a CoordinatorLayout parent and a plain View laid out 56
 * px tall stand in for the shell, and nested pre-scroll deltas stand in for the content's
 * scrolling. After each scroll the main looper is idled for a second so the bar's movement settles
 * before its translationY, the behavior's offset, its isScrolledUp flow and the reported offsets
 * are read.
 */
package com.evsatro.evsatro.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main shell's bottom bar (job 0.4): it slides away while the content scrolls down and comes
 * back on scrolling up, but a screen that turned the bar off keeps it away.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationBehaviorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parent = CoordinatorLayout(context)
    /**
     * Laid out 56 px tall, so a bar slid fully away sits at translationY 56f.
     */
    private val bar = View(context).apply { layout(0, 0, 100, 56) }
    private val behavior = BottomNavigationBehavior<View>()
    private val heard = mutableListOf<Float>()

    /**
     * The bar is both child and target, dx is 0, and a positive dy is a downward scroll of the
     * content.
     */
    private fun scroll(dy: Int) =
        behavior.onNestedPreScroll(parent, bar, bar, 0, dy, IntArray(2), ViewCompat.TYPE_TOUCH)

    @Test
    fun scrollingHidesAndShowsTheBarUnlessTheScreenTurnedItOff() {
        behavior.addOffsetListener { heard += it }
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_VERTICAL, 0))
        assertFalse(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_HORIZONTAL, 0))

        scroll(10)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(behavior.isScrolledUp.value)
        assertEquals(56f, bar.translationY)
        assertEquals(56f, heard.last())

        scroll(-10)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(behavior.isScrolledUp.value)
        assertEquals(0f, behavior.offset)

        // The screen's switch is set before slideDown, so the upward scroll that follows meets a
        // bar that is already hidden and turned off.
        behavior.state.isShown.value = false
        behavior.slideDown(bar)
        scroll(-10)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(behavior.isScrolledUp.value)
        assertEquals(56f, bar.translationY)
    }
}
