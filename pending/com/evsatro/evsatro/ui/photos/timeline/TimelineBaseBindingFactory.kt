/*
 * Builds a TimelineBaseBinding from a fragment's existing view tree. It looks up each child view
 * by resource ID, casts it to its expected widget type and passes the views it keeps to the
 * binding constructor in a fixed order. The fragment's root view itself is used as the
 * SwipeRefreshLayout. Some lookups keep no result and only check that the view exists with the
 * right type. The factory must run while the fragment has a view, because requireView throws
 * otherwise.
 */
package com.evsatro.evsatro.ui.photos.timeline

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evsatro.evsatro.ui.view.CircularProgressBar
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import app.binding.TimelineBaseBinding
import views.ViewFinder

class TimelineBaseBindingFactory : Function1<Fragment, TimelineBaseBinding> {
    override fun invoke(fragment: Fragment): TimelineBaseBinding {
        // requireView throws IllegalStateException before the fragment's view is created or after
        // it is destroyed, so this factory only works between those points.
        val view: View = fragment.requireView()

        // Looks up a child view; the first missing one fails with its resource name
        fun required(id: Int): View {
            val found: View? = ViewFinder.findChildViewById(view, id)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each unchecked cast throws ClassCastException if the layout puts a different widget type
        // at that ID, so a layout change fails here at bind time rather than later.
        val button = required(2131361969) as AppCompatButton
        val text2370 = required(2131362370) as AppCompatTextView
        // The result is discarded; this line only asserts that the view exists and has this type.
        required(2131362372) as AppCompatTextView
        val text2373 = required(2131362373) as AppCompatTextView
        required(2131362374) as AppCompatTextView
        required(2131362780) as LinearLayoutCompat
        val image2951 = required(2131362951) as AppCompatImageView
        val image2952 = required(2131362952) as AppCompatImageView
        val image2953 = required(2131362953) as AppCompatImageView
        val image2954 = required(2131362954) as AppCompatImageView
        val text2955 = required(2131362955) as AppCompatTextView
        val text2956 = required(2131362956) as AppCompatTextView
        val text2957 = required(2131362957) as AppCompatTextView
        val text2958 = required(2131362958) as AppCompatTextView
        val text2959 = required(2131362959) as AppCompatTextView
        val frame2960 = required(2131362960) as FrameLayout
        val text2964 = required(2131362964) as AppCompatTextView
        val text2965 = required(2131362965) as AppCompatTextView
        required(2131362966) as LinearLayoutCompat
        val frame2967 = required(2131362967) as FrameLayout
        val frame2968 = required(2131362968) as FrameLayout
        val frame2969 = required(2131362969) as FrameLayout
        val frame2970 = required(2131362970) as FrameLayout
        val frame2971 = required(2131362971) as FrameLayout
        val frame2972 = required(2131362972) as FrameLayout
        val text2973 = required(2131362973) as AppCompatTextView
        val frame2974 = required(2131362974) as FrameLayout
        val card = required(2131363057) as CardView
        // StickyRecyclerView is cast without an import, so it resolves within this package.
        val recyclerView = required(2131363146) as StickyRecyclerView
        // The root is cast directly rather than looked up, so the inflated layout's top-level view
        // must be a SwipeRefreshLayout.
        val swipeRefresh = view as SwipeRefreshLayout
        required(2131363170) as ConstraintLayout
        required(2131363331) as AppCompatTextView
        required(2131363332) as AppCompatTextView
        required(2131363333) as AppCompatTextView
        required(2131363334) as AppCompatTextView
        val frame3420 = required(2131363420) as FrameLayout
        val constraint3421 = required(2131363421) as ConstraintLayout
        val linear3422 = required(2131363422) as LinearLayoutCompat
        val shapeableImage = required(2131363423) as ShapeableImageView
        val image3427 = required(2131363427) as AppCompatImageView
        val image3428 = required(2131363428) as AppCompatImageView
        // This view is kept without a cast, so any view type is accepted at this ID.
        val child3429 = required(2131363429)
        val progressBar = required(2131363430) as CircularProgressBar
        val text3431 = required(2131363431) as AppCompatTextView
        val text3432 = required(2131363432) as AppCompatTextView
        required(2131363444) as AppCompatTextView
        required(2131363446) as AppCompatTextView
        required(2131363447) as AppCompatTextView
        required(2131363449) as AppCompatTextView
        val loadingBar = required(2131363532) as ContentLoadingProgressBar
        val frame3584 = required(2131363584) as FrameLayout

        // The argument order must match TimelineBaseBinding's constructor. Many arguments share a
        // type, such as FrameLayout or AppCompatTextView, so swapping two of them would still
        // compile but bind the wrong views.
        return TimelineBaseBinding(
            button, text2370, text2373, image2951,
            image2952, image2953, image2954, text2955, text2956,
            text2957, text2958, text2959, frame2960, text2964,
            text2965, frame2967, frame2968, frame2969,
            frame2970, frame2971, frame2972, text2973,
            frame2974, card, recyclerView, swipeRefresh,
            frame3420, constraint3421, linear3422, shapeableImage,
            image3427, image3428, child3429, progressBar, text3431,
            text3432, loadingBar, frame3584
        )
    }
}
