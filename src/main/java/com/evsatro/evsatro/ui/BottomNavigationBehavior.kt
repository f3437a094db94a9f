package com.evsatro.evsatro.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Slides the bottom navigation bar out of sight while the content scrolls down and back when it
 * scrolls up. [value] is the bar's current translation; listeners hear every change of it.
 */
class BottomNavigationBehavior<V : View>(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    class State {
        /** Whether the current screen wants the bar at all; scrolling never brings back a bar that is off. */
        val isShown = MutableStateFlow(true)
    }

    val state = State()

    /** True while the bar is slid up (visible). */
    val isScrolledUp = MutableStateFlow(true)

    val isKeyboardShown = MutableStateFlow(false)

    var value: Float = 0f
        private set

    /** How far the bar is slid out of sight, in pixels (0 when fully visible). */
    val offset: Float get() = value

    private val offsetListeners = mutableListOf<(Float) -> Unit>()
    private val posListeners = mutableListOf<(Float) -> Unit>()
    private var animator: ValueAnimator? = null

    fun addOffsetListener(listener: (Float) -> Unit) { offsetListeners += listener }
    fun removeOffsetListener(listener: (Float) -> Unit) { offsetListeners -= listener }
    fun addPosListener(listener: (Float) -> Unit) { posListeners += listener }
    fun removePosListener(listener: (Float) -> Unit) { posListeners -= listener }

    fun onTranslationChanged(y: Float) {
        value = y
        offsetListeners.toList().forEach { it(y) }
        posListeners.toList().forEach { it(y) }
    }

    fun slideUp(view: View, animate: Boolean) {
        isScrolledUp.value = true
        moveTo(view, 0f, animate)
    }

    fun slideDown(view: View) {
        isScrolledUp.value = false
        moveTo(view, view.height.toFloat(), true)
    }

    private fun moveTo(view: View, y: Float, animate: Boolean) {
        animator?.cancel()
        if (!animate) {
            view.translationY = y
            onTranslationChanged(y)
            return
        }
        animator = ValueAnimator.ofFloat(view.translationY, y).apply {
            duration = 200L
            addUpdateListener {
                val current = it.animatedValue as Float
                if (current != view.translationY) {
                    view.translationY = current
                    onTranslationChanged(current)
                }
            }
            start()
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
        target: View, axes: Int, type: Int
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if (!state.isShown.value || isKeyboardShown.value) return
        if (dy > 0 && isScrolledUp.value) {
            slideDown(child)
        } else if (dy < 0 && !isScrolledUp.value) {
            slideUp(child, true)
        }
    }
}
