/*
 * Builds the FilesBinding for a fragment's view by looking up each required child view in a fixed
 * order. The id variable always holds the ID being looked up, so when a lookup returns null the
 * run block is left and the exception at the end names that view's resource. When every view is
 * found, the root is cast to ConstraintLayout and all views become the binding.
 */
package com.evsatro.evsatro.ui.files

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.widget.ContentLoadingProgressBar
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import databinding.FilesBinding

val filesBindingFactory: (Fragment) -> FilesBinding = factory@{ fragment ->
    val view = fragment.requireView()
    // Set before each lookup, so after a failed lookup it still holds the ID of the missing view.
    var id = 2131362206
    // return@run leaves only this block and falls through to the throw; return@factory returns the
    // binding from the whole lambda.
    run {
        val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
        id = 2131362208
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
        id = 2131362468
        val shapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
        id = 2131362503
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
        id = 2131362504
        val firstRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
        id = 2131362702
        val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
        id = 2131363146
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
        id = 2131363148
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run
        id = 2131363276
        val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
        id = 2131363277
        val thirdTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
        id = 2131363278
        val linearLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
        id = 2131363532
        val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id) ?: return@run
        // The layout root is expected to be a ConstraintLayout
        view as ConstraintLayout
        // Arguments are positional, so swapping two views of the same type, such as the two
        // RecyclerViews, still compiles but binds the wrong view.
        return@factory FilesBinding(
            view,
            textView,
            frameLayout,
            shapeableImageView,
            imageView,
            firstRecyclerView,
            firstTextView,
            recyclerView,
            swipeRefresh,
            secondTextView,
            thirdTextView,
            linearLayout,
            progressBar
        )
    }
    // Reached only after a failed lookup; requireView has already thrown if the fragment has no
    // view.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
