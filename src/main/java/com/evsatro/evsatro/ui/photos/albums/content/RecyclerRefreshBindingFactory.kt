/*
 * Builds the refresh binding from the fragment's root view, which must itself be the swipe-refresh
 * layout that holds the recycler.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import app.binding.RecyclerRefreshBinding

internal class RecyclerRefreshBindingFactory : (Fragment) -> RecyclerRefreshBinding {

    override fun invoke(fragment: Fragment): RecyclerRefreshBinding = fragment.run {
        requireView().run {
            // A missing recycler raises NullPointerException naming its resource; a root view of
            // another type fails with ClassCastException at the cast.
            val recycler = ViewBindings.findChildViewById<RecyclerView>(this, 2131363146)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(2131363146)
                )
            RecyclerRefreshBinding(recycler, this as SwipeRefreshLayout)
        }
    }
}
