/*
 * Shows a review prompt as a bottom sheet in one of three layouts, chosen by the "review_type"
 * argument. onViewCreated reads the type, sets the message and which controls are visible, then
 * wires the emoji bar to rateChangeListener and both buttons to ReviewSheetClickListener. When the
 * sheet closes, dismissAllowingStateLoss writes a declined flag to preferences before the
 * superclass dismisses. Which flag is written depends on the type, the emoji bar's current status
 * and ratingSubmitted.
 */
package com.evsatro.evsatro.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetReviewCustomBinding
import com.evsatro.evsatro.ui.utils.CustomReviewViewType
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.view.EmojiRatingBar
import com.evsatro.evsatro.ui.view.UiMarker
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.events.ReviewSheetClickListener
import prefs.putBoolean

class CustomReviewBottomSheet : BottomSheetDialogFragment(R.layout.sheet_review_custom) {

    val vb: SheetReviewCustomBinding by viewBinding(SheetReviewCustomBinding::bind)

    /**
     * Passed to the emoji bar only inside onViewCreated, so it must be assigned before the view is
     * created to take effect.
     */
    var rateChangeListener: UiMarker? = null

    /**
     * Used as is when the arguments carry no "review_type".
     */
    var reviewType: CustomReviewViewType = CustomReviewViewType.EMOJI

    /**
     * Read at dismissal; while false, closing a SUCCESS_RATE or RATE_APP_ONLY sheet records the
     * store redirect as declined.
     */
    var ratingSubmitted = false

    /**
     * Goes through dismissAllowingStateLoss first, so its preference writes happen before the
     * superclass dismiss.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
        super.dismiss()
    }

    /**
     * Example: EMOJI with no emoji chosen sets rating_custom_declined; EMOJI with an emoji chosen
     * falls to the else branch and writes nothing; SUCCESS_RATE closed with ratingSubmitted false
     * sets rating_custom_store_redirect_declined. It reads the binding, so it expects the sheet's
     * view to exist.
     */
    override fun dismissAllowingStateLoss() {
        if (reviewType == CustomReviewViewType.EMOJI &&
            vb.emojiRatingBar.currentRateStatus == EmojiRatingBar.RateStatus.EMPTY
        ) {
            Prefs2.prefs.putBoolean("rating_custom_declined", true)
        } else {
            if (ratingSubmitted.not()) {
                if (reviewType == CustomReviewViewType.SUCCESS_RATE ||
                    reviewType == CustomReviewViewType.RATE_APP_ONLY
                ) {
                    Prefs2.prefs.putBoolean("rating_custom_store_redirect_declined", true)
                }
            }
        }
        super.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("review_type")?.let {
            // valueOf needs the exact constant name, and any other string throws
            // IllegalArgumentException.
            reviewType = CustomReviewViewType.valueOf(it)
        }
        when (reviewType) {
            CustomReviewViewType.EMOJI -> {
                vb.messageView.text = getString(
                    R.string.rating_custom_review_message,
                    getString(R.string.app_name)
                )
                vb.emojiRatingBar.visibility = View.VISIBLE
                vb.btnRateNow.visibility = View.GONE
                vb.btnMaybeLater.visibility = View.GONE
            }

            CustomReviewViewType.SUCCESS_RATE -> {
                vb.messageView.text = getString(R.string.rating_custom_success_rate_message, "Google Play")

                vb.emojiRatingBar.visibility = View.GONE
                vb.btnRateNow.visibility = View.VISIBLE
                vb.btnMaybeLater.visibility = View.VISIBLE
            }

            CustomReviewViewType.RATE_APP_ONLY -> {
                vb.messageView.text = getString(R.string.rating_custom_store_redirect_message)

                vb.emojiRatingBar.visibility = View.GONE
                vb.btnRateNow.visibility = View.VISIBLE
                vb.btnMaybeLater.visibility = View.GONE

                // Only this layout hides the later button, so the rate button gets a 32dp bottom
                // margin instead. The cast assumes the button sits in a LinearLayoutCompat.
                val lp = vb.btnRateNow.layoutParams as LinearLayoutCompat.LayoutParams
                lp.bottomMargin = 32.dpToPx()
                vb.btnRateNow.layoutParams = lp
            }
        }
        // With no listener assigned, the bar is left without one.
        rateChangeListener?.let { vb.emojiRatingBar.setRateChangeListener(it) }
        // Both buttons share one listener class; the second argument is 0 for the rate button and
        // 1 for the later button.
        vb.btnRateNow.setOnClickListener(ReviewSheetClickListener(this, 0))
        vb.btnMaybeLater.setOnClickListener(ReviewSheetClickListener(this, 1))

    }


}
