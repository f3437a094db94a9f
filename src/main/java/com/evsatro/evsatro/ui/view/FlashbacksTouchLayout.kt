/*
 * Turns touches into tap callbacks for a flashback viewer. A press records its time and fires
 * onTapDown. The release fires onTapUp, and before that onPrevClick or onNextClick if the press
 * was short. All four callbacks are replaceable lambdas that only log until a caller assigns them.
 */
package com.evsatro.evsatro.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.evsatro.evsatro.tool.AppUtils

class FlashbacksTouchLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0) {
    var onTapDown: () -> Unit = {
        AppUtils.log("FlashbacksTouchLayout", "onTapDown")
    }

    var onTapUp: () -> Unit = {
        AppUtils.log("FlashbacksTouchLayout", "onTapUp")
    }

    var onPrevClick: () -> Unit = {
        AppUtils.log("FlashbacksTouchLayout", "onPrevClick")
    }

    var onNextClick: () -> Unit = {
        AppUtils.log("FlashbacksTouchLayout", "onNextClick")
    }

    /**
     * Set at each ACTION_DOWN and read at ACTION_UP to measure how long the press lasted.
     */
    var downTime = System.currentTimeMillis()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) =
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                onTapDown.invoke()
                true
            }
            MotionEvent.ACTION_UP -> {
                // A short tap on the left quarter of the screen goes back, elsewhere goes forward
                if (System.currentTimeMillis() - downTime < 500) {
                    event.x.let {
                        // The limit uses integer division: on a 1080 px wide screen it is 270, so
                        // a release at x=200 goes back and one at x=300 goes forward.
                        if (it < AppUtils.getScreenWidth().div(4)) {
                            onPrevClick.invoke()
                        } else {
                            onNextClick.invoke()
                        }
                    }
                }
                onTapUp.invoke()
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture still ends the tap but never fires prev or next.
                onTapUp.invoke()
                true
            }
            else -> {
                true
            }
        }
}
