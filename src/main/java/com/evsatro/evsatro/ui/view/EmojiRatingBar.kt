/*
 * Builds the five faces in a row at construction and keeps them in the icon fields that select
 * reads. Setting currentRateStatus to anything but EMPTY reposts delayedAction. After 400 ms it
 * passes the status current at that moment to the rate change listener, if one is set.
 */
package com.evsatro.evsatro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.widget.EmojiRatingClickListener
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.dpToPx

/**
 * Five faces from awful to great. A tap selects a face and sets [currentRateStatus]; the listener
 * hears the rating a moment later, so the user sees the chosen face first.
 */
class EmojiRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    enum class RateStatus { EMPTY, AWFUL, BAD, OKAY, GOOD, GREAT }

    @JvmField var awfulIcon: ImageView? = null
    @JvmField var badIcon: ImageView? = null
    @JvmField var okayIcon: ImageView? = null
    @JvmField var goodIcon: ImageView? = null
    @JvmField var greatIcon: ImageView? = null

    private var rateChangeListener: UiMarker? = null

    /**
     * Each non-EMPTY value drops the pending notice and posts a new one, so quick taps give a
     * single notice for the last of them.
     */
    var currentRateStatus: RateStatus = RateStatus.EMPTY
        set(value) {
            field = value
            if (value != RateStatus.EMPTY) {
                removeCallbacks(delayedAction)
                postDelayed(delayedAction, NOTIFY_DELAY_MS)
            }
        }

    private val delayedAction = Runnable { runDelayedAction(this) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The list index, 0 for awful to 4 for great, goes to each face's click listener along
        // with this bar.
        val icons = listOf(
            R.drawable.ic_rate_awful, R.drawable.ic_rate_bad, R.drawable.ic_rate_okay,
            R.drawable.ic_rate_good, R.drawable.ic_rate_great
        ).mapIndexed { index, icon ->
            ImageView(context).apply {
                setImageResource(icon)
                alpha = UNSELECTED_ALPHA
                // 48 dp faces with 6 dp on each side: 60 dp a face, 300 dp for the whole row.
                val size = 48.dpToPx()
                layoutParams = LayoutParams(size, size).apply {
                    marginStart = 6.dpToPx()
                    marginEnd = 6.dpToPx()
                }
                setOnClickListener(EmojiRatingClickListener(this@EmojiRatingBar, index))
                addView(this)
            }
        }
        awfulIcon = icons[0]
        badIcon = icons[1]
        okayIcon = icons[2]
        goodIcon = icons[3]
        greatIcon = icons[4]
    }

    fun setRateChangeListener(listener: UiMarker?) {
        rateChangeListener = listener
    }

    /** Highlights [icon] and dims the other faces. */
    fun select(icon: ImageView) {
        listOf(awfulIcon, badIcon, okayIcon, goodIcon, greatIcon).forEach {
            // Matches by identity; an icon that is none of the fields dims all five faces.
            it?.alpha = if (it === icon) 1f else UNSELECTED_ALPHA
        }
    }

    companion object {
        private const val NOTIFY_DELAY_MS = 400L
        private const val UNSELECTED_ALPHA = 0.4f

        @JvmStatic
        fun runDelayedAction(bar: EmojiRatingBar) {
            // Reads the status when the delay ends, not when the notice was posted.
            bar.rateChangeListener?.onRateStatusChanged(bar.currentRateStatus)
        }
    }
}
