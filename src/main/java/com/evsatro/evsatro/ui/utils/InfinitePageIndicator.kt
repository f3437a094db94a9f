/*
 * Shows a centred row of dots for a ViewPager2, one per page, leaving out the first and last page
 * when edge pages are on. The constructor reads sizes, drawables and animators from the UiStyle
 * attributes, falling back to built-in resources when an attribute is missing or zero.
 * setViewPager must be called to attach a pager: it builds the dots from the adapter's item count
 * and registers the page-change callback. That callback then moves the selected look from the old
 * dot to the new one with two shared animators. Saved state wraps the parent view's state together
 * with one page number.
 */
package com.evsatro.evsatro.ui.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.evsatro.evsatro.R

/**
 * The AttributeSet parameter is non-null, so any code creating this view must supply one.
 */
internal class InfinitePageIndicator(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutCompat(context, attrs) {

    private var pager: ViewPager2? = null
    private var hasEdgePages = true
    /**
     * -1 marks an unset size; init replaces any negative value with a dimension resource.
     */
    private var indicatorWidth = -1
    private var indicatorHeight = -1
    private var indicatorMargin = -1

    private var selectedAnimatorRes = R.animator.octopus_scale_with_Alpha
    private var transitionAnimatorRes = 0
    private var selectedDrawableRes = R.drawable.octopus_white_radius
    private var unselectedDrawableRes = R.drawable.octopus_white_radius
    /**
     * The prototypes animate live page changes. The zero-duration pair below is used while dots
     * are rebuilt, so a new dot takes its selected or unselected look at once.
     */
    private lateinit var selectedAnimatorPrototype: Animator
    private lateinit var unselectedAnimatorPrototype: Animator
    private lateinit var selectedAnimator: Animator
    private lateinit var unselectedAnimator: Animator
    /**
     * Holds the page number stored by onSaveInstanceState; -1 means none.
     */
    private var savedPage: Int = -1

    private val adapterCount: Int
        get() {
            // Zero when no pager or no adapter is attached, which makes rebuildIndicators and the
            // page callback do nothing.
            return pager?.adapter?.itemCount ?: 0
        }

    private val currentItem: Int
        get() {
            return pager?.currentItem ?: 0
        }

    /**
     * The two prototypes are shared by all dots. Each page change retargets them, so only the
     * latest transition keeps animating. The selected dot's child index is its page position,
     * less one when edge pages are on; the dot selected before is animated out.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // With no pages there are no dots.
            if (adapterCount > 0) {
                try {
                    // The previous dot is animated out first. While selectedDot is still -1,
                    // getChildAt returns null and this step is skipped.
                    var anim = getChildAt(selectedDot)
                    if (anim != null) {
                        unselectedAnimatorPrototype.setTarget(anim)
                        unselectedAnimatorPrototype.start()
                    }
                    // Example with edge pages and 5 pages: positions 1 to 3 map to children 0 to
                    // 2. Position 0 maps to -1 and position 4 maps to 3; neither has a child, so
                    // no dot is highlighted.
                    selectedDot = if (hasEdgePages) position - 1 else position
                    anim = getChildAt(selectedDot)
                    if (anim != null) {
                        selectedAnimatorPrototype.setTarget(anim)
                        selectedAnimatorPrototype.start()
                    }
                } catch (disregarded: Exception) {
                }
            }
        }
    }

    /** Child index of the dot animated in last; -1 until the first page change. */
    private var selectedDot = -1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Missing attributes take the defaults given here. recycle releases the TypedArray, which
        // must not be used afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.UiStyle).apply {
            hasEdgePages = getBoolean(R.styleable.UiStyle_octHasEdgePages, true)
            indicatorWidth = getDimensionPixelSize(R.styleable.UiStyle_octIndicatorWidth, -1)
            indicatorHeight = getDimensionPixelSize(R.styleable.UiStyle_octIndicatorHeight, -1)
            indicatorMargin = getDimensionPixelSize(R.styleable.UiStyle_octIndicatorMargin, -1)
            selectedAnimatorRes = getResourceId(
                R.styleable.UiStyle_octScaleAnimator,
                R.animator.octopus_scale_with_Alpha
            )
            transitionAnimatorRes = getResourceId(
                R.styleable.UiStyle_octTransitionAnimator,
                0
            )
            selectedDrawableRes = getResourceId(
                R.styleable.UiStyle_octSelectedDrawable,
                R.drawable.octopus_white_radius
            )
            // An unset unselected drawable falls back to the selected one, so by default both
            // states share a drawable and differ only by animation.
            unselectedDrawableRes =
                getResourceId(R.styleable.UiStyle_octUnselectedDrawable, selectedDrawableRes)
            recycle()
        }

        if (indicatorWidth < 0) indicatorWidth = resources.getDimensionPixelSize(R.dimen.space_8)
        if (indicatorHeight < 0) indicatorHeight = resources.getDimensionPixelSize(R.dimen.space_8)
        if (indicatorMargin < 0) indicatorMargin = resources.getDimensionPixelSize(R.dimen.space_4)

        // A resource id of 0 cannot be loaded, so it is replaced by the default animator.
        if (selectedAnimatorRes == 0) selectedAnimatorRes = R.animator.octopus_scale_with_Alpha

        selectedAnimatorPrototype = AnimatorInflater.loadAnimator(context, selectedAnimatorRes)
        // This is the same animator with zero duration, used when dots are built so the selected
        // dot jumps straight to its end state.
        selectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorRes).also {
            it.duration = 0
        }

        // This must come after the attribute reads, because createAnimator picks its resource from
        // transitionAnimatorRes and selectedAnimatorRes.
        unselectedAnimatorPrototype = createAnimator(context)
        unselectedAnimator = createAnimator(context).also {
            it.duration = 0
        }

        if (selectedDrawableRes == 0) selectedDrawableRes = R.drawable.octopus_white_radius
        if (unselectedDrawableRes == 0) unselectedDrawableRes = selectedDrawableRes
    }

    fun setViewPager(viewPager: ViewPager2) {
        // Detaches from any earlier pager so that pager no longer drives this indicator.
        pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        pager = viewPager
        // Without an adapter nothing is built or registered, though the pager is still kept.
        if (pager?.adapter != null) {
            rebuildIndicators()
            pager?.apply {
                // Unregistering first means calling this twice with the same pager does not
                // register the callback twice.
                unregisterOnPageChangeCallback(pageChangeCallback)
                registerOnPageChangeCallback(pageChangeCallback)
            }
            // The callback is run by hand so the dot for the page already shown is highlighted
            // without waiting for a page change.
            pageChangeCallback.onPageSelected(pager?.currentItem ?: 0)
        }
    }

    private fun addIndicatorView(indicatorRes: Int, animator: Animator) {
        // The animator is shared by all dots, so a running one is ended, leaving its old target at
        // the end values, before it moves to the new dot.
        if (animator.isRunning) {
            animator.end()
            animator.cancel()
        }
        val indicator = View(context)
        indicator.setBackgroundResource(indicatorRes)
        addView(indicator, indicatorWidth, indicatorHeight)
        (indicator.layoutParams as LayoutParams).apply {
            leftMargin = indicatorMargin
            rightMargin = indicatorMargin
            indicator.layoutParams = this
        }
        animator.setTarget(indicator)
        animator.start()
    }

    fun createAnimator(context: Context): Animator {
        // With no transition animator, the selected animator resource is reused with a cubic
        // interpolator. At half the time, 0.5 gives 0.125, so the change starts slowly and speeds
        // up.
        return if (transitionAnimatorRes == 0) {
            AnimatorInflater.loadAnimator(
                context,
                selectedAnimatorRes
            ).apply {
                interpolator = Interpolator { it * it * it }
            }
        } else {
            AnimatorInflater.loadAnimator(
                context,
                transitionAnimatorRes
            )
        }
    }

    private fun rebuildIndicators() {
        // Dots are always rebuilt from scratch; with no pages the row is left empty.
        removeAllViews()
        val count = adapterCount
        if (count <= 0) return
        val activeDot = currentItem
        // With edge pages and 5 pages, i runs from 1 to 3, giving 3 dots whose child index is i -
        // 1. The dot whose i equals the current page gets the selected drawable and animator.
        for (i in (if (hasEdgePages) 1 else 0) until count - (if (hasEdgePages) 1 else 0)) {
            if (activeDot == i)
                addIndicatorView(selectedDrawableRes, selectedAnimator)
            else
                addIndicatorView(unselectedDrawableRes, unselectedAnimator)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Stores the parent's state together with savedPage so both are kept.
        return IndicatorState(superState, savedPage)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var state = state
        // A state that is not an IndicatorState, or one with a null parent state, is passed to
        // super unchanged.
        val indicatorState = state as? IndicatorState
        if (indicatorState != null) {
            val superState = indicatorState.parentState
            if (superState != null) {
                state = superState
            }
        }
        super.onRestoreInstanceState(state)
        // Becomes -1 when the state came from elsewhere.
        savedPage = indicatorState?.position ?: -1
        // With no pager attached yet, adapterCount is 0 and this leaves the row empty.
        rebuildIndicators()
    }

    /**
     * Parcelable state holding the parent view's state and one page number.
     */
    internal class IndicatorState : BaseSavedState, Parcelable {
        constructor(superState: Parcelable?, position: Int) : super(superState) {
            this.parentState = superState
            this.position = position
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parent state is written before the position, and createFromParcel reads them in
            // that order, so the two must change together.
            out.writeParcelable(parentState, flags)
            out.writeInt(position)
        }

        val parentState: Parcelable?

        val position: Int

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<IndicatorState> = IndicatorStateCreator()
        }
    }

    private class IndicatorStateCreator : Parcelable.Creator<IndicatorState> {
        override fun createFromParcel(parcel: Parcel): IndicatorState? {
            // The IndicatorState class loader is passed so the nested parent state can be
            // unmarshalled.
            return IndicatorState(parcel.readParcelable(IndicatorState::class.java.classLoader), parcel.readInt())
        }

        override fun newArray(size: Int): Array<out IndicatorState?> {
            return arrayOfNulls<IndicatorState>(size)
        }
    }
}
