/*
 * Shows the selected filter drawable on the toolbar filter button when value is true, and the
 * blank one when it is false.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.R

internal fun updateFilterIcon(value: Boolean, fragment: PhotosHomeFragment) {
    fragment.toolbarFilterBtn.setImageResource(
        if (value) {
            R.drawable.ic_photos_filter_selected
        } else {
            R.drawable.ic_photos_filter_blank
        },
    )
}
