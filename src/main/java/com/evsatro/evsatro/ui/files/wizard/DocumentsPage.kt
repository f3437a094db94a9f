/*
 * Builds the view binding for a wizard page fragment whose layout root is a ScrollView. The
 * delegate checks that every listed child ID resolves under the root before wrapping the root in
 * ScrollViewBinding, so a layout that lacks any of them fails on first access rather than later.
 */
package com.evsatro.evsatro.ui.files.wizard

import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.binding.ScrollViewBinding
import com.evsatro.evsatro.R
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.viewbinding.ViewBindings

internal class DocumentsPage : Fragment(R.layout.files_wizard_documents_page) {

    /**
     * Built on first access; requireView throws if the binding is read while the fragment has no
     * view.
     */
    val binding by viewBinding { fragment: DocumentsPage ->
        val view = fragment.requireView()
        // This cast throws ClassCastException before any ID is checked if the root is not a
        // ScrollView.
        val root = view as ScrollView
        // Every child of the layout must be present before the binding is created
        for (id in intArrayOf(
            2131363322, 2131363323, 2131363324, 2131363325, 2131363326, 2131363327,
            2131363328, 2131363329, 2131363330, 2131363433, 2131363434, 2131363435,
            2131363436, 2131363437, 2131363438, 2131363439, 2131363440, 2131363441
        )) {
            if (ViewBindings.findChildViewById<android.view.View>(view, id) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
        ScrollViewBinding(root)
    }
}
