/*
 * Function object that forwards its Int argument to the fragment's setupLayoutManager.
 */
package com.evsatro.evsatro.ui.photos.timeline

internal class TimelineBaseFragmentSetupUi1(val fragment: TimelineBaseFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.setupLayoutManager(p1)
    }

}
