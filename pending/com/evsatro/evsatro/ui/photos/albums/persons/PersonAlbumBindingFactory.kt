/*
 * Builds a PersonAlbumBinding from the fragment's existing view by looking up each required child
 * by id in a fixed order. Each lookup runs only if the previous one succeeded, and id is
 * reassigned just before each lookup. So when a view is missing, its id is still set as control
 * falls through to the shared error path. The root view fills the SwipeRefreshLayout slot in the
 * binding as well as the root slot.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import databinding.PersonAlbumBinding

final class PersonAlbumBindingFactory : (Fragment) -> PersonAlbumBinding {
    override fun invoke(it: Fragment) : PersonAlbumBinding {
        // requireView throws if the fragment has no view, so this works only between view creation
        // and view destruction.
        val view = it.requireView()
        // Tracks the id of the view being looked up, so a missing one can be reported
        var id = 2131361980
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131361980)
        if (image != null) {
            id = 2131362350
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362350)
            if (titleText != null) {
                id = 2131362925
                val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131362925)
                if (scrollView != null) {
                    id = 2131363029
                    val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363029)
                    if (subtitleText != null) {
                        id = 2131363146
                        val recyclerView = ViewBindings.findChildViewById<StickyRecyclerView>(view, 2131363146)
                        if (recyclerView != null) {
                            // The root is cast rather than looked up, so a root of another type
                            // fails with ClassCastException instead of the missing-view message.
                            val root = view as SwipeRefreshLayout
                            id = 2131363170
                            // This ConstraintLayout must exist, but it is not kept in the binding.
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363170) != null) {
                                id = 2131363420
                                val containerLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131363420)
                                if (containerLayout != null) {
                                    id = 2131363532
                                    val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, 2131363532)
                                    if (progressBar != null) {
                                        id = 2131363584
                                        val overlayLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131363584)
                                        if (overlayLayout != null) {
                                            return PersonAlbumBinding(root, image, titleText, scrollView, subtitleText,
                                                recyclerView, root, containerLayout, progressBar, overlayLayout)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last attempted id into its resource name. For example, if the progress bar
        // lookup failed, id still holds that view's id and its name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
