/*
 * Builds the empty-album binding by looking up four required child views of the fragment's root
 * view, one after another, and fails fast if any is absent.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.evsatro.evsatro.ui.view.FontTextView
import databinding.AlbumContentEmptyBinding

internal class AlbumContentEmptyBindingFactory : (Fragment) -> AlbumContentEmptyBinding {

    override fun invoke(fragment: Fragment): AlbumContentEmptyBinding {
        // requireView throws if the fragment has no view yet, so this must run only after the view
        // is created.
        fragment.requireView().run {
            // The id of the first view not found is reported
            var id = 2131361969
            val button = ViewBindings.findChildViewById<AppCompatButton>(this, id)
            // Each nested check updates id before the next lookup; for example, if the button is
            // found but the scroll view is not, the scroll view's id is the one named in the
            // exception.
            if (button != null) {
                id = 2131361986
                val scrollView = ViewBindings.findChildViewById<ScrollView>(this, id)
                if (scrollView != null) {
                    id = 2131362370
                    val firstTextView = ViewBindings.findChildViewById<FontTextView>(this, id)
                    if (firstTextView != null) {
                        id = 2131362373
                        val secondTextView = ViewBindings.findChildViewById<FontTextView>(this, id)
                        if (secondTextView != null) {
                            return AlbumContentEmptyBinding(button, scrollView, firstTextView, secondTextView)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }
    }
}
