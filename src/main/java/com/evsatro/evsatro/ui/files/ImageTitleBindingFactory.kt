/*
 * Builds an ImageTitleBinding from a fragment's view in the same step-by-step way as the files
 * binding. Each ID is stored in id before its lookup, a missing view leaves the run block, and the
 * final throw names the missing view's resource.
 */
package com.evsatro.evsatro.ui.files

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.ImageTitleBinding

val imageTitleBindingFactory: (Fragment) -> ImageTitleBinding = factory@{ fragment ->
    val view = fragment.requireView()
    var id = 2131362367
    run {
        // This and the second LinearLayoutCompat lookup only check that the view exists; neither
        // is passed to the binding.
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
        id = 2131362369
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
        id = 2131362371
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
        id = 2131362372
        val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
        id = 2131362373
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
        id = 2131362755
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
        // The root view is passed as it is, with no cast.
        return@factory ImageTitleBinding(view, imageView, subtitleView, titleView, frameLayout)
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
