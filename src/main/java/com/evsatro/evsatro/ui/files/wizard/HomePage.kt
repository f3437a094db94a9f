/*
 * Builds the view binding for the wizard home page, whose layout root must be a
 * LinearLayoutCompat. Required children are checked in order, and the first missing ID is reported
 * by its resource name. Only the content child is handed to PlainContentBinding.
 */
package com.evsatro.evsatro.ui.files.wizard

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.binding.PlainContentBinding
import com.evsatro.evsatro.R
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.viewbinding.ViewBindings

internal class HomePage : Fragment(R.layout.files_wizard_home_page) {

    val vb by viewBinding { fragment: HomePage ->
        val view = fragment.requireView()

        // Looks up a required child view or fails with its resource name
        fun requireChild(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only the type check matters here, because a child of another type throws
        // ClassCastException.
        requireChild(2131362674) as AppCompatImageView
        val content = requireChild(2131363095)
        for (id in intArrayOf(2131363322, 2131363324, 2131363325, 2131363433, 2131363435, 2131363436)) {
            requireChild(id)
        }
        // The result is discarded, and the cast only enforces the root type after all child checks
        // pass.
        view as LinearLayoutCompat
        PlainContentBinding(content)
    }
}
