/*
 * Shows a bottom sheet with two options, each given its own TrashActionClickListener; both
 * listeners share one PhotosRootVM and learn their option by index, 0 for the first and 1 for the
 * second. onCreateView inflates the layout, requires both option views plus a third child by id,
 * and returns the root cast to LinearLayoutCompat. A missing child throws NullPointerException
 * naming its resource, because id keeps the last value tried.
 */
package com.evsatro.evsatro.ui.photos.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.photos.PhotosNavFragment
import com.evsatro.evsatro.ui.photos.PhotosRootVM
import com.evsatro.evsatro.ui.utils.getTopFragment
import app.photos.search.TrashActionClickListener

class TrashActionSheet : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.action_delete_photos_from_trash, container, false)

        var id = R.id.base_second_option
        val optionSecond = view.findViewById<LinearLayoutCompat>(id)
        if (optionSecond != null) {
            id = R.id.base_first_option
            val optionFirst = view.findViewById<LinearLayoutCompat>(id)
            if (optionFirst != null) {
                id = 2131363056
                if (view.findViewById<AppCompatTextView>(id) != null) {
                    val root = view as LinearLayoutCompat

                    // The view model is scoped to the fragment returned by getTopFragment, so the
                    // sheet gets that fragment's existing PhotosRootVM instance rather than a new
                    // one; the cast throws unless that fragment is a PhotosNavFragment.
                    val photosRootVM = ViewModelProvider(requireActivity().supportFragmentManager.getTopFragment() as PhotosNavFragment).get(
                        PhotosRootVM::class.java)

                    optionFirst.setOnClickListener(TrashActionClickListener(this, photosRootVM, ZERO))

                    optionSecond.setOnClickListener(TrashActionClickListener(this, photosRootVM, 1))

                    return root
                }
            }
        }

        // Reached only when one of the three lookups returned null; a root that is not a
        // LinearLayoutCompat fails earlier with ClassCastException instead.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    companion object {
        const val ZERO = 0
    }

}
