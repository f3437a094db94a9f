/*
 * On each call, returns the column width PhotosHelper gives for two columns.
 */
package com.evsatro.evsatro.ui.photos.similar

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

internal val PhotoCoverSizeInitializer: () -> Int = {
    PhotosHelper.getColumnWidth(2)
}
