/*
 * Builds a LinearLayoutBinding from a fragment's existing view. Two text views are checked for
 * presence only, then the LinearLayoutCompat under the third id becomes the binding's sole
 * argument. Any missing view throws NullPointerException naming its resource, since id holds the
 * last value tried.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.binding.LinearLayoutBinding

class LinearLayoutBindingFactory : (Fragment) -> LinearLayoutBinding {
    override fun invoke(fragment: Fragment): LinearLayoutBinding {
        val view = fragment.requireView()
        var id = 2131362372
        if (view.findViewById<AppCompatTextView>(id) != null) {
            id = 2131362373
            if (view.findViewById<AppCompatTextView>(id) != null) {
                id = 2131363199
                val parent = view.findViewById<LinearLayoutCompat>(id)
                if (parent != null) {
                    return LinearLayoutBinding(parent)
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
