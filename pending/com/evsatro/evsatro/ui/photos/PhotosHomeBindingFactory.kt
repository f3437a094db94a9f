/*
 * Builds the photos home binding from a fragment's existing view by looking up eight required
 * children in a fixed order. The first missing child stops the search and raises a
 * NullPointerException naming its resource. A child of the wrong type fails its cast with
 * ClassCastException instead. Six of the found views go into the binding, and the other two are
 * only checked for presence.
 */
package com.evsatro.evsatro.ui.photos

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evsatro.evsatro.ui.utils.InfinitePageIndicator
import databinding.FragmentPhotosHomeBinding
import viewtools.ViewLookup

class PhotosHomeBindingFactory : (Fragment) -> FragmentPhotosHomeBinding {
    override fun invoke(fragment: Fragment): FragmentPhotosHomeBinding {
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // between view creation and destruction.
        val view: View = fragment.requireView()
        // Each required child is looked up by its resource id; the last id tried is reported when one is missing.
        var id = 2131362087
        val button = ViewLookup.findChildViewById(view, 2131362087) as AppCompatButton?
        if (button != null) {
            id = 2131362099
            val button1 = ViewLookup.findChildViewById(view, 2131362099) as AppCompatButton?
            if (button1 != null) {
                id = 2131362228
                // Only the presence of this LinearLayoutCompat is checked; it is not passed to the
                // binding.
                if ((ViewLookup.findChildViewById(view, 2131362228) as LinearLayoutCompat?) != null) {
                    id = 2131362252
                    val layout = ViewLookup.findChildViewById(view, 2131362252) as ConstraintLayout?
                    if (layout != null) {
                        id = 2131362253
                        val pager = ViewLookup.findChildViewById(view, 2131362253) as ViewPager2?
                        if (pager != null) {
                            id = 2131362700
                            val indicator = ViewLookup.findChildViewById(view, 2131362700) as InfinitePageIndicator?
                            if (indicator != null) {
                                id = 2131363002
                                val pager1 = ViewLookup.findChildViewById(view, 2131363002) as ViewPager2?
                                if (pager1 != null) {
                                    id = 2131363317
                                    // This last child is checked for presence only, with no type
                                    // cast and no reference kept.
                                    if (ViewLookup.findChildViewById(view, 2131363317) != null) {
                                        // The root itself must be a FrameLayout; any other type
                                        // fails here with ClassCastException.
                                        view as FrameLayout
                                        return FragmentPhotosHomeBinding(button, button1, layout, pager, indicator, pager1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
